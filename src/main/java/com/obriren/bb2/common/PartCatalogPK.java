/*
 * Three-part catalog key of partNumber, partType and partFrom, all defaulting to empty strings,
 * with equality, hashing and printing over all three.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartCatalogPK implements Serializable
{
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";

	public PartCatalogPK() {}

	/**
	 * Takes number, type, then partFrom, in that order, and stores each argument as given.
	 */
	public PartCatalogPK(String partNumber, String partType, String partFrom)
	{
		this.partNumber = partNumber;
		this.partType = partType;
		this.partFrom = partFrom;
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

	public String toString() {
		return new ToStringBuilder(this)
			.append("partNumber", partNumber)
			.append("partType", partType)
			.append("partFrom", partFrom)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof PartCatalogPK) ) return false;
		PartCatalogPK castOther = (PartCatalogPK) other;
		// All three fields must match by String.equals, so keys that differ only in partFrom, or
		// that hold null where the other holds an empty string, are not equal.
		return new EqualsBuilder()
			.append(this.partNumber, castOther.partNumber)
			.append(this.partType, castOther.partType)
			.append(this.partFrom, castOther.partFrom)
			.isEquals();
	}

	public int hashCode() {
		// Uses the same fields in the same order as equals, so equal keys hash alike; a null field
		// is hashed without throwing.
		return new HashCodeBuilder()
			.append(partNumber)
			.append(partType)
			.append(partFrom)
			.toHashCode();
	}
}
