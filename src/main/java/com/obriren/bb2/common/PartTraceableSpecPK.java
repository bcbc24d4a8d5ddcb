/*
 * Composite key of part number, part type and a Short spec item number, marking one traceable
 * specification entry of a part. equals, hashCode and toString all use the three fields, so the
 * key can index hash-based collections. The setters make it mutable, so a key should not change
 * after it is put into such a collection.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartTraceableSpecPK implements Serializable
{
	private String partNumber;
	private String partType;
	private Short partTraceableSpecItem;

	/**
	 * Copies the three arguments without validation; any of them may be null.
	 */
	public PartTraceableSpecPK(String partNumber, String partType, Short partTraceableSpecItem)
	{
		this.partNumber = partNumber;
		this.partType = partType;
		this.partTraceableSpecItem = partTraceableSpecItem;
	}

	public PartTraceableSpecPK()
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
	public Short getPartTraceableSpecItem()
	{
		return partTraceableSpecItem;
	}
	public void setPartTraceableSpecItem(Short partTraceableSpecItem)
	{
		this.partTraceableSpecItem = partTraceableSpecItem;
	}
	public String toString() {
		return new ToStringBuilder(this)
			.append("partNumber", getPartNumber())
			.append("partType", getPartType())
			.append("partTraceableSpecItem", getPartTraceableSpecItem())
			.toString();
	}

	/**
	 * Compares number, type and item in that order; a null field matches only another null field.
	 * A subclass instance also passes the instanceof check.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof PartTraceableSpecPK) ) return false;
		PartTraceableSpecPK castOther = (PartTraceableSpecPK) other;
		return new EqualsBuilder()
			.append(this.getPartNumber(), castOther.getPartNumber())
			.append(this.getPartType(), castOther.getPartType())
			.append(this.getPartTraceableSpecItem(), castOther.getPartTraceableSpecItem())
			.isEquals();
	}

	/**
	 * Built from the same fields as equals, which keeps the equals and hashCode contract for equal
	 * keys.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPartNumber())
			.append(getPartType())
			.append(getPartTraceableSpecItem())
			.toHashCode();
	}

}
