/*
 * Holds one vendor's purchasing terms for a tool part: codes, price and currency, order unit,
 * effective date, lead time, quote and remarks, and the last purchase cost and order reference.
 * Identity rests only on the composite pk, which equals, hashCode and toString all read, so the
 * other fields can change freely without moving the object in a set. Strings start as empty text
 * and amounts as BigDecimal.ZERO, so a new instance returns non-null values for them until a
 * setter passes null.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.PartVendorPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ToolVendor extends PO implements Serializable {

	/**
	 * Sole identity field; it starts null, and any two instances whose pk are both null compare
	 * equal.
	 */
	private PartVendorPK pk;
	private String vendorId = "";
	private String vendorName = "";
	private String qualityCode = "";
	private String ratingCode = "";
	private boolean preferred;
	/**
	 * Starts at zero rather than null; the currency it is quoted in is held separately in
	 * vendorCurrency.
	 */
	private BigDecimal vendorPrice = BigDecimal.ZERO;
	private String vendorCurrency = "";
	private String poUnit = "";
	/**
	 * Unlike the string and amount fields this one has no default and stays null until set.
	 */
	private Date effectiveDate;
	/**
	 * Primitive short, so it reads 0 on a new instance and holds at most 32767.
	 */
	private short vendorLeadTime;
	private String requestForQuote = "";
	private String remarks = "";
	private BigDecimal lastPurchaseCost = BigDecimal.ZERO;
	private String lastPurchaseOrderNumber = "";
	private String lastPurchaseOrderItemNumber = "";

	public PartVendorPK getPk() {
		return pk;
	}

	public void setPk(PartVendorPK pk) {
		this.pk = pk;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getQualityCode() {
		return qualityCode;
	}

	public void setQualityCode(String qualityCode) {
		this.qualityCode = qualityCode;
	}

	public String getRatingCode() {
		return ratingCode;
	}

	public void setRatingCode(String ratingCode) {
		this.ratingCode = ratingCode;
	}

	public boolean isPreferred() {
		return preferred;
	}

	public void setPreferred(boolean preferred) {
		this.preferred = preferred;
	}

	public BigDecimal getVendorPrice() {
		return vendorPrice;
	}

	public void setVendorPrice(BigDecimal vendorPrice) {
		this.vendorPrice = vendorPrice;
	}

	public String getVendorCurrency() {
		return vendorCurrency;
	}

	public void setVendorCurrency(String vendorCurrency) {
		this.vendorCurrency = vendorCurrency;
	}

	public String getPoUnit() {
		return poUnit;
	}

	public void setPoUnit(String poUnit) {
		this.poUnit = poUnit;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public short getVendorLeadTime() {
		return vendorLeadTime;
	}

	public void setVendorLeadTime(short vendorLeadTime) {
		this.vendorLeadTime = vendorLeadTime;
	}

	public String getRequestForQuote() {
		return requestForQuote;
	}

	public void setRequestForQuote(String requestForQuote) {
		this.requestForQuote = requestForQuote;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public BigDecimal getLastPurchaseCost() {
		return lastPurchaseCost;
	}

	public void setLastPurchaseCost(BigDecimal lastPurchaseCost) {
		this.lastPurchaseCost = lastPurchaseCost;
	}

	public String getLastPurchaseOrderNumber() {
		return lastPurchaseOrderNumber;
	}

	public void setLastPurchaseOrderNumber(String lastPurchaseOrderNumber) {
		this.lastPurchaseOrderNumber = lastPurchaseOrderNumber;
	}

	public String getLastPurchaseOrderItemNumber() {
		return lastPurchaseOrderItemNumber;
	}

	public void setLastPurchaseOrderItemNumber(String lastPurchaseOrderItemNumber) {
		this.lastPurchaseOrderItemNumber = lastPurchaseOrderItemNumber;
	}

	/**
	 * Prints only the key, so two instances with different prices look the same in logs.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * EqualsBuilder treats two null keys as equal and a null against a non-null key as unequal; a
	 * null argument fails the instanceof test and returns false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ToolVendor)) return false;
		ToolVendor castOther = (ToolVendor) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes only pk to match equals: with the builder's default seeds 17 and 37, a null pk gives
	 * 629 and a non-null pk gives 629 plus pk.hashCode().
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
