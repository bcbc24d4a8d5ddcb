/*
 * Holds one work order item row with its part, ordered quantities, reference documents, a ship-to
 * id and dates, as a serializable bean with no logic. BigDecimal quantities start at ZERO and
 * strings start empty. The keys, the dates and delayDays start null. No equals or hashCode is
 * declared, so equality is Object identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderOnOrderResult implements Serializable
{
	/**
	 * An Integer rather than an int, so an unset delay stays null, and toString prints it as
	 * ToStringBuilder's null marker rather than 0.
	 */
	private Integer delayDays;
	private Date deliveryDate;
	/**
	 * quantityOnOrder, quantityOrdered and quantityAsm are independent; this class derives none of
	 * them from another.
	 */
	private BigDecimal quantityOnOrder = BigDecimal.ZERO;
	private WorkOrderItemPK workOrderItemPk;
	private Date arriveDate;
	private String description = "";
	private String id = "";
	private String partFrom = "";
	private PartPK partPk;
	private BigDecimal quantityAsm = BigDecimal.ZERO;
	private BigDecimal quantityOrdered = BigDecimal.ZERO;
	private String refDoc1 = "";
	private String refDoc2 = "";
	private String shipToId = "";

	/** default constructor */
	public WorkOrderOnOrderResult() {}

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

	public BigDecimal getQuantityOnOrder() {
		return quantityOnOrder;
	}

	public void setQuantityOnOrder(BigDecimal quantityOnOrder) {
		this.quantityOnOrder = quantityOnOrder;
	}

	public WorkOrderItemPK getWorkOrderItemPk() {
		return workOrderItemPk;
	}

	public void setWorkOrderItemPk(WorkOrderItemPK workOrderItemPk) {
		this.workOrderItemPk = workOrderItemPk;
	}

	public Date getArriveDate() {
		return arriveDate;
	}

	public void setArriveDate(Date arriveDate) {
		this.arriveDate = arriveDate;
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

	public BigDecimal getQuantityAsm() {
		return quantityAsm;
	}

	public void setQuantityAsm(BigDecimal quantityAsm) {
		this.quantityAsm = quantityAsm;
	}

	public BigDecimal getQuantityOrdered() {
		return quantityOrdered;
	}

	public void setQuantityOrdered(BigDecimal quantityOrdered) {
		this.quantityOrdered = quantityOrdered;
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

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	/**
	 * Prints delayDays, deliveryDate, quantityOnOrder and workOrderItemPk, the last through
	 * WorkOrderItemPK's own toString; the part, description and reference fields are left out.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("delayDays", delayDays)
			.append("deliveryDate", deliveryDate)
			.append("quantityOnOrder", quantityOnOrder)
			.append("workOrderItemPk", workOrderItemPk)
			.toString();
	}
}
