/*
 * Composite key for a part as the vendor names it, distinct from the partNumber, partType and
 * partFrom held next to it in VendorPartVO. Values arrive through the four-argument constructor or
 * the setters and are read back through the getters, which equals, hashCode and toString all call,
 * so overriding a getter in a subclass would change the key's behaviour too.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a customer's or vendor's part: its number, type and origin and the address id.
 * Text fields default to "", so default-built keys compare equal; equals and hashCode use every field.
 */
public class VendorPartPK implements Serializable
{
	private String vendorPartNumber = "";
	private String vendorPartType = "";
	private String vendorPartFrom = "";
	private String vendorId = "";

	public VendorPartPK() {}

	/**
	 * Takes the fields in the order number, type, origin, vendor id; swapping two strings still
	 * compiles but yields a different key.
	 */
	public VendorPartPK(String vendorPartNumber, String vendorPartType, String vendorPartFrom, String vendorId)
	{
		this.vendorPartNumber = vendorPartNumber;
		this.vendorPartType = vendorPartType;
		this.vendorPartFrom = vendorPartFrom;
		this.vendorId = vendorId;
	}

	public String getVendorPartNumber()
	{
		return vendorPartNumber;
	}

	public void setVendorPartNumber(String vendorPartNumber)
	{
		this.vendorPartNumber = vendorPartNumber;
	}

	public String getVendorPartType()
	{
		return vendorPartType;
	}

	public void setVendorPartType(String vendorPartType)
	{
		this.vendorPartType = vendorPartType;
	}

	public String getVendorPartFrom()
	{
		return vendorPartFrom;
	}

	public void setVendorPartFrom(String vendorPartFrom)
	{
		this.vendorPartFrom = vendorPartFrom;
	}

	public String getVendorId()
	{
		return vendorId;
	}

	public void setVendorId(String vendorId)
	{
		this.vendorId = vendorId;
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("vendorPartNumber", getVendorPartNumber())
			.append("vendorPartType", getVendorPartType())
			.append("vendorPartFrom", getVendorPartFrom())
			.append("vendorId", getVendorId())
			.toString();
	}

	/**
	 * Compares the four fields in turn with String equality; a null on one side only makes the
	 * keys unequal.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof VendorPartPK) ) return false;
		VendorPartPK castOther = (VendorPartPK) other;
		return new EqualsBuilder()
			.append(this.getVendorPartNumber(), castOther.getVendorPartNumber())
			.append(this.getVendorPartType(), castOther.getVendorPartType())
			.append(this.getVendorPartFrom(), castOther.getVendorPartFrom())
			.append(this.getVendorId(), castOther.getVendorId())
			.isEquals();
	}

	/**
	 * Folds the four fields in the same order as equals, so equal keys hash alike; a key already
	 * used in a hash map should not be changed through a setter.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getVendorPartNumber())
			.append(getVendorPartType())
			.append(getVendorPartFrom())
			.append(getVendorId())
			.toHashCode();
	}
}
