/*
 * Carries one on-order line for a part: key objects for the part and the purchase order item,
 * BigDecimal quantities, dates and text references. All of them are set and read through plain
 * accessors. Nothing is computed here, so each value is whatever the filling code last stored.
 * toString prints only delayDays, deliveryDate, partFrom and partPk, through the commons-lang
 * ToStringBuilder.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class PurchaseOrderOnOrderResult implements Serializable
{
	/**
	 * delayDays is a boxed Integer with no default, so it reads null until it is set. Unboxing it
	 * into an int while it is unset throws NullPointerException.
	 */
	private Integer delayDays;
	private Date deliveryDate;
	private String partFrom = "";
	/**
	 * Both key fields start null, and nothing here builds them from vendorId or any other field,
	 * so the filling code must set them itself.
	 */
	private PartPK partPk;
	private PurchaseOrderItemPK purchaseOrderItemPk;
	/**
	 * Quantities start at BigDecimal.ZERO, so sums taken over rows that were never filled add
	 * nothing. Compare them with compareTo rather than equals, because BigDecimal.equals also
	 * compares scale, and 0 is not equal to 0.00 under equals.
	 */
	private BigDecimal quantityOnOrder = BigDecimal.ZERO;
	private BigDecimal quantityOrdered = BigDecimal.ZERO;
	private String vendorId = "";
	private Date arriveDate;
	private String description = "";
	private String notes = "";
	private BigDecimal quantityReceived = BigDecimal.ZERO;
	private String refDoc1 = "";
	private String refDoc2 = "";
	private String shipToId = "";
	private BigDecimal sitQty = BigDecimal.ZERO;

	/** default constructor */
	public PurchaseOrderOnOrderResult() {}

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

	public PurchaseOrderItemPK getPurchaseOrderItemPk() {
		return purchaseOrderItemPk;
	}

	public void setPurchaseOrderItemPk(PurchaseOrderItemPK purchaseOrderItemPk) {
		this.purchaseOrderItemPk = purchaseOrderItemPk;
	}

	public BigDecimal getQuantityOnOrder() {
		return quantityOnOrder;
	}

	public void setQuantityOnOrder(BigDecimal quantityOnOrder) {
		this.quantityOnOrder = quantityOnOrder;
	}

	public BigDecimal getQuantityOrdered() {
		return quantityOrdered;
	}

	public void setQuantityOrdered(BigDecimal quantityOrdered) {
		this.quantityOrdered = quantityOrdered;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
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

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public BigDecimal getQuantityReceived() {
		return quantityReceived;
	}

	public void setQuantityReceived(BigDecimal quantityReceived) {
		this.quantityReceived = quantityReceived;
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

	public BigDecimal getSitQty() {
		return sitQty;
	}

	public void setSitQty(BigDecimal sitQty) {
		this.sitQty = sitQty;
	}

	/**
	 * Fields not listed here, such as the quantities, vendorId and the item key, never reach the
	 * output, so two rows can print the same while holding different data.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("delayDays", delayDays)
			.append("deliveryDate", deliveryDate)
			.append("partFrom", partFrom)
			.append("partPk", partPk)
			.toString();
	}
}
