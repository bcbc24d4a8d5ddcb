/*
 * Composite key made of part number, part type and a Short item number, marking one traceable
 * category entry of a part. All three fields feed equals, hashCode and toString, so the key works
 * in hash maps and sets. Because the setters make it mutable, no field should change while the key
 * sits in such a collection.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartTraceableCategoryPK implements Serializable
{
	private String partNumber;
	private String partType;
	private Short traceableCategoryItem;

	/**
	 * Stores the three values as given, without checks; nulls are accepted and compare equal to
	 * other nulls in equals.
	 */
	public PartTraceableCategoryPK(String partNumber, String partType, Short traceableCategoryItem)
	{
		this.partNumber = partNumber;
		this.partType = partType;
		this.traceableCategoryItem = traceableCategoryItem;
	}

	public PartTraceableCategoryPK()
	{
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
	public Short getTraceableCategoryItem()
	{
		return traceableCategoryItem;
	}
	public void setTraceableCategoryItem(Short traceableCategoryItem)
	{
		this.traceableCategoryItem = traceableCategoryItem;
	}
	public String toString() {
		return new ToStringBuilder(this)
			.append("partNumber", getPartNumber())
			.append("partType", getPartType())
			.append("traceableCategoryItem", getTraceableCategoryItem())
			.toString();
	}

	/**
	 * Fields are compared in the order number, type, item, and EqualsBuilder stops at the first
	 * mismatch. Short compares by value, so two separately boxed Short 1 values match.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof PartTraceableCategoryPK) ) return false;
		PartTraceableCategoryPK castOther = (PartTraceableCategoryPK) other;
		return new EqualsBuilder()
			.append(this.getPartNumber(), castOther.getPartNumber())
			.append(this.getPartType(), castOther.getPartType())
			.append(this.getTraceableCategoryItem(), castOther.getTraceableCategoryItem())
			.isEquals();
	}

	/**
	 * Uses the same three fields as equals, so equal keys always produce the same hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPartNumber())
			.append(getPartType())
			.append(getTraceableCategoryItem())
			.toHashCode();
	}

}
