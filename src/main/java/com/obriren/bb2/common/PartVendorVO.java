/*
 * One vendor line of a part: vendor id and name, price, currency and lead time, quality and rating
 * codes, dates, remarks and a preferred flag. The key is a PartVendorPK, and toString, equals and
 * hashCode read the pk field directly and nothing else. Amounts start at zero, text at "", and the
 * dates, key and version at null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartVendorVO extends VO implements Serializable
{
	private Date effectiveDate;
	private Date overdueDate;
	/**
	 * Null after the default constructor; every line built that way equals every other until a key
	 * is set.
	 */
	private PartVendorPK pk;
	private String poUnit = "";
	private String qualityCode = "";
	private String ratingCode = "";
	private String remarks = "";
	private String requestForQuote = "";
	private String vendorCurrency = "";
	private String vendorId = "";
	private BigDecimal vendorLeadTime = BigDecimal.ZERO;
	private String vendorName = "";
	private BigDecimal vendorPrice = BigDecimal.ZERO;
	private Integer version;
	/**
	 * Defaults to false and plays no part in equals.
	 */
	private boolean preferred;

	/** default constructor */
	public PartVendorVO() {}

	/**
	 * A new vendor line of the part; the vendor item number is given when the line is stored.
	 */
	public PartVendorVO(PartPK partPk)
	{
		// Copies part number and type out of the given key rather than keeping it, so later
		// changes to partPk do not reach this line; a null partPk throws NullPointerException
		// here. Two lines built from the same part are equal while both vendor items are null, so
		// a HashSet keeps only one until they are numbered.
		this.pk = new PartVendorPK(partPk.getPartNumber(), partPk.getPartType(), null);
	}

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

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public boolean isPreferred() {
		return preferred;
	}

	public void setPreferred(boolean preferred) {
		this.preferred = preferred;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	/**
	 * Only pk counts, so price, vendor and dates are ignored; two lines with the same key but
	 * different vendorPrice are equal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof PartVendorVO) ) return false;
		PartVendorVO castOther = (PartVendorVO) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	/**
	 * Tracks pk's hash, so setting the vendor item on a line already in a hashed set leaves it
	 * filed under the old hash, where contains and remove may no longer find it.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
