/*
 * Two-part key of a part, held as partPk or pk by other holders here and copied into a
 * PartVendorPK by PartVendorVO's constructor. toString, equals and hashCode all go through the
 * getters.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a part: part number and part type.
 * Text fields default to "", so default-built keys compare equal; equals and hashCode use every field.
 */
public class PartPK implements Serializable
{
	private String partNumber = "";
	private String partType = "";

	public PartPK() {}

	/**
	 * Stores the values as given; null is kept, and a null part number equals only another null.
	 */
	public PartPK(String partNumber, String partType)
	{
		this.partNumber = partNumber;
		this.partType = partType;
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

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("partNumber", getPartNumber())
			.append("partType", getPartType())
			.toString();
	}

	/**
	 * Comparison is case-sensitive: ("123","A") equals ("123","A") but not ("123","a"); a null or
	 * non-key argument gives false.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof PartPK) ) return false;
		PartPK castOther = (PartPK) other;
		return new EqualsBuilder()
			.append(this.getPartNumber(), castOther.getPartNumber())
			.append(this.getPartType(), castOther.getPartType())
			.isEquals();
	}

	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getPartNumber())
			.append(getPartType())
			.toHashCode();
	}
}
