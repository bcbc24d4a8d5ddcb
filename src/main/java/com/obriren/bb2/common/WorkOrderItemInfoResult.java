/*
 * Holds summary data for one work order item: order and item numbers, part number, type and
 * description, quantity and quantityAsm, a related doc and a masterWorkOrder flag. Rows compare by
 * identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderItemInfoResult implements Serializable {

	private String description = "";
	/**
	 * A primitive boolean, false until set, read through isMasterWorkOrder, the getter form
	 * JavaBeans uses for boolean properties.
	 */
	private boolean masterWorkOrder;
	private String partNumber = "";
	private String partType = "";
	/**
	 * Both quantities start at BigDecimal.ZERO and are set independently; nothing here ties
	 * quantityAsm to quantity.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal quantityAsm = BigDecimal.ZERO;
	private String relatedDoc = "";
	private String workOrderItemNumber = "";
	/**
	 * Text fields default to "", so their getters never return null unless a setter was given
	 * null.
	 */
	private String workOrderNumber = "";

	public WorkOrderItemInfoResult() {}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isMasterWorkOrder() {
		return masterWorkOrder;
	}

	public void setMasterWorkOrder(boolean masterWorkOrder) {
		this.masterWorkOrder = masterWorkOrder;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getQuantityAsm() {
		return quantityAsm;
	}

	public void setQuantityAsm(BigDecimal quantityAsm) {
		this.quantityAsm = quantityAsm;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	/**
	 * Prints only description, masterWorkOrder and partNumber. For a fresh instance that is an
	 * empty description, false and an empty part number.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("description", description)
			.append("masterWorkOrder", masterWorkOrder)
			.append("partNumber", partNumber)
			.toString();
	}
}
