/*
 * Records one issue of a part: the part fields and description, work order and item, vendor,
 * operator, locate, order and item numbers, quantity, cost and stdCost, serial and lot, picker, a
 * note and a transaction number. Strings start as "", the three BigDecimals at zero, and
 * dateIssued, orderNumber, itemNumber and ii at null. The ii number alone is its identity for
 * equals, hashCode and toString.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartIssued extends PO implements Serializable
{

	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	private String unit = "";
	/**
	 * Null until set; no issue time is filled in at construction.
	 */
	private Date dateIssued;
	/**
	 * Both cost and stdCost start at zero and are set independently; nothing here multiplies
	 * either by qtyIssued or compares the two.
	 */
	private BigDecimal cost = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;
	private String workOrderNumber = "";
	private String workOrderItemNumber = "";
	private String vendorId = "";
	private String operator = "";
	private String locate = "";
	/**
	 * Wrapper Integer, null until set, unlike the string workOrderNumber, which starts as "".
	 */
	private Integer orderNumber;
	/**
	 * A Short holds at most 32767, so larger item numbers cannot be stored here;
	 * workOrderItemNumber is a separate free-form string.
	 */
	private Short itemNumber;
	/**
	 * Stored as given with no sign check; this class adjusts no inventory quantity itself.
	 */
	private BigDecimal qtyIssued = BigDecimal.ZERO;
	private String serial = "";
	private String lot = "";
	private String picker = "";
	/**
	 * Wrapper Integer and the only identity field; it is null until set, so unsaved records with
	 * no ii all compare equal and hash alike.
	 */
	private Integer ii;
	private String note = "";
	private String transactionNumber = "";

	public PartIssued() {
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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public Date getDateIssued() {
		return dateIssued;
	}

	public void setDateIssued(Date dateIssued) {
		this.dateIssued = dateIssued;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public Integer getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(Integer orderNumber) {
		this.orderNumber = orderNumber;
	}

	public Short getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Short itemNumber) {
		this.itemNumber = itemNumber;
	}

	public BigDecimal getQtyIssued() {
		return qtyIssued;
	}

	public void setQtyIssued(BigDecimal qtyIssued) {
		this.qtyIssued = qtyIssued;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getLot() {
		return lot;
	}

	public void setLot(String lot) {
		this.lot = lot;
	}

	public String getPicker() {
		return picker;
	}

	public void setPicker(String picker) {
		this.picker = picker;
	}

	public Integer getIi() {
		return ii;
	}

	public void setIi(Integer ii) {
		this.ii = ii;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	/**
	 * Prints ii only, so log output does not show which part was issued or how much.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}

	public boolean equals(Object other) {
		// instanceof rejects null and unrelated types, so equals returns false for them instead of
		// throwing.
		if (!(other instanceof PartIssued)) return false;
		PartIssued castOther = (PartIssued) other;
		return new EqualsBuilder()
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * Uses ii alone, matching equals; changing ii while an instance is a HashSet member or HashMap
	 * key leaves it under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
