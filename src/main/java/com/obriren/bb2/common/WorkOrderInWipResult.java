/*
 * Holds one result row about WIP quantity for a work order item. It carries the item key, the part
 * key and partFrom, the demanded and issued quantities, woiQty, woiQtyAsm, a delivery date and
 * delayDays. No quantity is computed here; each setter stores the value given, and instances
 * compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderInWipResult implements Serializable
{
	/**
	 * Every BigDecimal field starts at ZERO, so unset quantities read as zero rather than null.
	 */
	private BigDecimal quantityInWip = BigDecimal.ZERO;
	/**
	 * An Integer that starts null, so unboxing it before it is set throws NullPointerException.
	 */
	private Integer delayDays;
	private Date deliveryDate;
	private String id = "";
	private String partFrom = "";
	/**
	 * Both key objects start null, and their setters keep the reference they are given.
	 */
	private PartPK partPk;
	private BigDecimal quantityDemanded = BigDecimal.ZERO;
	private BigDecimal quantityIssued = BigDecimal.ZERO;
	private BigDecimal woiQty = BigDecimal.ZERO;
	private BigDecimal woiQtyAsm = BigDecimal.ZERO;
	private WorkOrderItemPK workOrderItemPk;

	/** default constructor */
	public WorkOrderInWipResult() {}

	public BigDecimal getQuantityInWip() {
		return quantityInWip;
	}

	public void setQuantityInWip(BigDecimal quantityInWip) {
		this.quantityInWip = quantityInWip;
	}

	public Integer getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(Integer delayDays) {
		this.delayDays = delayDays;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public BigDecimal getQuantityDemanded() {
		return quantityDemanded;
	}

	public void setQuantityDemanded(BigDecimal quantityDemanded) {
		this.quantityDemanded = quantityDemanded;
	}

	public BigDecimal getQuantityIssued() {
		return quantityIssued;
	}

	public void setQuantityIssued(BigDecimal quantityIssued) {
		this.quantityIssued = quantityIssued;
	}

	public BigDecimal getWoiQty() {
		return woiQty;
	}

	public void setWoiQty(BigDecimal woiQty) {
		this.woiQty = woiQty;
	}

	public BigDecimal getWoiQtyAsm() {
		return woiQtyAsm;
	}

	public void setWoiQtyAsm(BigDecimal woiQtyAsm) {
		this.woiQtyAsm = woiQtyAsm;
	}

	public WorkOrderItemPK getWorkOrderItemPk() {
		return workOrderItemPk;
	}

	public void setWorkOrderItemPk(WorkOrderItemPK workOrderItemPk) {
		this.workOrderItemPk = workOrderItemPk;
	}

	/**
	 * Prints quantityInWip, delayDays, deliveryDate and id only; the key objects and the other
	 * quantities are left out.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("quantityInWip", quantityInWip)
			.append("delayDays", delayDays)
			.append("deliveryDate", deliveryDate)
			.append("id", id)
			.toString();
	}
}
