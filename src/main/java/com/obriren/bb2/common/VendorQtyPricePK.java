/*
 * Key of one quantity price row for a vendor's part: part number, type and origin, vendor id, and
 * a Byte named jj. Unlike the other keys here, equals, hashCode and toString read the fields
 * directly rather than through getters. All five fields take part in identity, so rows differing
 * only in jj are distinct.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class VendorQtyPricePK implements Serializable
{
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String vendorId = "";
	/**
	 * A boxed Byte with no default, so it is null until set; EqualsBuilder treats two nulls as
	 * equal and a null against a value as unequal.
	 */
	private Byte jj;

	/** default constructor */
	public VendorQtyPricePK() {}

	public VendorQtyPricePK(String partNumber, String partType, String partFrom, String vendorId, Byte jj)
	{
		this.partNumber = partNumber;
		this.partType = partType;
		this.partFrom = partFrom;
		this.vendorId = vendorId;
		this.jj = jj;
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

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public Byte getJj() {
		return jj;
	}

	public void setJj(Byte jj) {
		this.jj = jj;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("partNumber", partNumber)
			.append("partType", partType)
			.append("partFrom", partFrom)
			.append("vendorId", vendorId)
			.append("jj", jj)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof VendorQtyPricePK) ) return false;
		VendorQtyPricePK castOther = (VendorQtyPricePK) other;
		return new EqualsBuilder()
			.append(this.partNumber, castOther.partNumber)
			.append(this.partType, castOther.partType)
			.append(this.partFrom, castOther.partFrom)
			.append(this.vendorId, castOther.vendorId)
			.append(this.jj, castOther.jj)
			.isEquals();
	}

	/**
	 * Folds the five fields with HashCodeBuilder in the same order as equals; for a key built with
	 * null in each field the result is 17 × 37^5 = 1178847269.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(partNumber)
			.append(partType)
			.append(partFrom)
			.append(vendorId)
			.append(jj)
			.toHashCode();
	}
}
