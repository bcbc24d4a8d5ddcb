/*
 * Holds one work order item row with its part, quantities, reference documents and dates, as a
 * serializable bean with no logic. Five BigDecimal quantities default to zero and the strings to
 * empty. The keys, the dates and delayDays start null. It declares no constructor, toString,
 * equals or hashCode, so instances compare by identity and print in Object's default form.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class WorkOrderNotSetupResult implements Serializable {

	private WorkOrderItemPK workOrderItemPk;
	private PartPK partPk;
	private String partFrom = "";
	private String description = "";
	private String id = "";
	/**
	 * No relation among the five quantity fields is computed or checked here; each holds whatever
	 * value the caller sets.
	 */
	private BigDecimal workOrderItemQuantity = BigDecimal.ZERO;
	private BigDecimal quantityAsm = BigDecimal.ZERO;
	private BigDecimal quantityNotAsm = BigDecimal.ZERO;
	private BigDecimal quantityOnDemand = BigDecimal.ZERO;
	private BigDecimal quantityDemanded = BigDecimal.ZERO;
	private String refDoc1 = "";
	private String refDoc2 = "";
	private Date startDate;
	private Date deliveryDate;
	/**
	 * An Integer rather than an int, so its null start value stays distinct from a delay of 0.
	 */
	private Integer delayDays;
	/**
	 * arriveDate, like startDate and deliveryDate, has no default.
	 */
	private Date arriveDate;

	public WorkOrderItemPK getWorkOrderItemPk() {
		return workOrderItemPk;
	}

	public void setWorkOrderItemPk(WorkOrderItemPK workOrderItemPk) {
		this.workOrderItemPk = workOrderItemPk;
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public BigDecimal getWorkOrderItemQuantity() {
		return workOrderItemQuantity;
	}

	public void setWorkOrderItemQuantity(BigDecimal workOrderItemQuantity) {
		this.workOrderItemQuantity = workOrderItemQuantity;
	}

	public BigDecimal getQuantityAsm() {
		return quantityAsm;
	}

	public void setQuantityAsm(BigDecimal quantityAsm) {
		this.quantityAsm = quantityAsm;
	}

	public BigDecimal getQuantityNotAsm() {
		return quantityNotAsm;
	}

	public void setQuantityNotAsm(BigDecimal quantityNotAsm) {
		this.quantityNotAsm = quantityNotAsm;
	}

	public BigDecimal getQuantityOnDemand() {
		return quantityOnDemand;
	}

	public void setQuantityOnDemand(BigDecimal quantityOnDemand) {
		this.quantityOnDemand = quantityOnDemand;
	}

	public BigDecimal getQuantityDemanded() {
		return quantityDemanded;
	}

	public void setQuantityDemanded(BigDecimal quantityDemanded) {
		this.quantityDemanded = quantityDemanded;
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

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public Integer getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(Integer delayDays) {
		this.delayDays = delayDays;
	}

	public Date getArriveDate() {
		return arriveDate;
	}

	public void setArriveDate(Date arriveDate) {
		this.arriveDate = arriveDate;
	}
}
