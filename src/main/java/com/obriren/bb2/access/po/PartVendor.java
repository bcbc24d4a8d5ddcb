/*
 * Describes one vendor source for a part under a PartVendorPK: price and currency, lead time,
 * purchase unit, quality and rating codes, a request-for-quote value, a preferred flag, and
 * effective and overdue dates. vendorId is its own field beside the key, and the class does not
 * check it against pk. Equality, hashing and toString use pk only, so editing prices or dates
 * keeps an instance's place in hash-based collections.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.PartVendorPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartVendor extends PO implements Serializable {

	/**
	 * Dates start null, strings start empty and numbers start at BigDecimal.ZERO. A new vendor
	 * record therefore reads as price 0 with no effective date.
	 */
	private Date effectiveDate;
	private Date overdueDate;
	private PartVendorPK pk;
	private String poUnit = "";
	private String qualityCode = "";
	private String ratingCode = "";
	private String remarks = "";
	private String requestForQuote = "";
	private String vendorCurrency = "";
	private String vendorId = "";
	/**
	 * A BigDecimal, so fractional lead times are kept exactly. This class does not fix the unit of
	 * the lead time.
	 */
	private BigDecimal vendorLeadTime = BigDecimal.ZERO;
	private String vendorName = "";
	/**
	 * The class holds vendorPrice and vendorCurrency side by side and converts neither.
	 */
	private BigDecimal vendorPrice = BigDecimal.ZERO;
	/**
	 * A primitive flag, so it is false on a new instance.
	 */
	private boolean preferred;

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public Date getOverdueDate() {
		return overdueDate;
	}

	public void setOverdueDate(Date overdueDate) {
		this.overdueDate = overdueDate;
	}

	public PartVendorPK getPk() {
		return pk;
	}

	public void setPk(PartVendorPK pk) {
		this.pk = pk;
	}

	public String getPoUnit() {
		return poUnit;
	}

	public void setPoUnit(String poUnit) {
		this.poUnit = poUnit;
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

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getRequestForQuote() {
		return requestForQuote;
	}

	public void setRequestForQuote(String requestForQuote) {
		this.requestForQuote = requestForQuote;
	}

	public String getVendorCurrency() {
		return vendorCurrency;
	}

	public void setVendorCurrency(String vendorCurrency) {
		this.vendorCurrency = vendorCurrency;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public BigDecimal getVendorLeadTime() {
		return vendorLeadTime;
	}

	public void setVendorLeadTime(BigDecimal vendorLeadTime) {
		this.vendorLeadTime = vendorLeadTime;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public BigDecimal getVendorPrice() {
		return vendorPrice;
	}

	public void setVendorPrice(BigDecimal vendorPrice) {
		this.vendorPrice = vendorPrice;
	}

	public boolean isPreferred() {
		return preferred;
	}

	public void setPreferred(boolean preferred) {
		this.preferred = preferred;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Two PartVendor objects with equal pk are equal whatever their price. Two with a null pk also
	 * compare equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PartVendor)) return false;
		PartVendor castOther = (PartVendor) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
