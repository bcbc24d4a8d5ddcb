/*
 * Key of one vendor line of a part: the part's number and type plus a vendorItem number. The
 * number is a Byte that starts at null, unlike the text fields, and all three fields enter
 * toString, equals and hashCode through the getters.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a vendor of a part: part number, part type and vendor line.
 * Text fields default to "", so default-built keys compare equal; equals and hashCode use every field.
 */
public class PartVendorPK implements Serializable
{
	private String partNumber = "";
	private String partType = "";
	/**
	 * A boxed Byte, so it holds -128 to 127 or null; PartVendorVO's constructor leaves it null.
	 */
	private Byte vendorItem;

	public PartVendorPK() {}

	public PartVendorPK(String partNumber, String partType, Byte vendorItem)
	{
		this.partNumber = partNumber;
		this.partType = partType;
		this.vendorItem = vendorItem;
	}

	public String getPartNumber()
	{
		return partNumber;
	}

	public void setPartNumber(String partNumber)
	{
		this.partNumber = partNumber;
	}

	public String getPartType()
	{
		return partType;
	}

	public void setPartType(String partType)
	{
		this.partType = partType;
	}

	public Byte getVendorItem()
	{
		return vendorItem;
	}

	public void setVendorItem(Byte vendorItem)
	{
		this.vendorItem = vendorItem;
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("partNumber", getPartNumber())
			.append("partType", getPartType())
			.append("vendorItem", getVendorItem())
			.toString();
	}

	/**
	 * ("123","A",null) equals another ("123","A",null), but ("123","A",(byte)1) differs from both
	 * and from ("123","A",(byte)2); Byte values compare by value, not by object.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof PartVendorPK) ) return false;
		PartVendorPK castOther = (PartVendorPK) other;
		return new EqualsBuilder()
			.append(this.getPartNumber(), castOther.getPartNumber())
			.append(this.getPartType(), castOther.getPartType())
			.append(this.getVendorItem(), castOther.getVendorItem())
			.isEquals();
	}

	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getPartNumber())
			.append(getPartType())
			.append(getVendorItem())
			.toHashCode();
	}
}
