/*
 * A plain bean with no equals or hashCode of its own, so instances compare by reference. It pairs
 * a work order item key with its part key, partFrom, description, due date, quantity and
 * quantityAsm, status, two reference documents, vendor id and setId.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One open work order item whose job process sheet can be printed.
 */
public class JobProcessSheetListResult implements Serializable {

	/**
	 * The two key fields and dueDate have no default and read null until set, while text and
	 * amount fields start empty and zero.
	 */
	private WorkOrderItemPK woItemItemPk;
	private PartPK partPk;
	private String partFrom = "";
	private String description = "";
	private Date dueDate;
	private BigDecimal quantity = BigDecimal.ZERO;
	/**
	 * Kept apart from quantity, and nothing here relates the two amounts.
	 */
	private BigDecimal quantityAsm = BigDecimal.ZERO;
	private String status = "";
	/**
	 * refDoc1 and refDoc2 are separate free strings, each starting empty.
	 */
	private String refDoc1 = "";
	private String refDoc2 = "";
	private String vendorId = "";
	private String setId = "";

	public WorkOrderItemPK getWoItemItemPk() {
		return woItemItemPk;
	}

	public void setWoItemItemPk(WorkOrderItemPK woItemItemPk) {
		this.woItemItemPk = woItemItemPk;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRefDoc1() {
		return refDoc1;
	}

	public void setRefDoc1(String refDoc1) {
		this.refDoc1 = refDoc1;
	}

	public String getRefDoc2() {
		return refDoc2;
	}

	public void setRefDoc2(String refDoc2) {
		this.refDoc2 = refDoc2;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
	}
}
