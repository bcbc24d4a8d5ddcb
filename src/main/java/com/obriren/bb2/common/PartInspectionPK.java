/*
 * Composite key of four strings; equality and the hash code combine all four in the same order, so
 * two keys match only when every field matches. Fields default to empty strings, and "" and null
 * count as different values.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a part inspection: the part (number, type, from) and the item number.
 */
public class PartInspectionPK implements Serializable
{
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String itemNumber = "";

	public PartInspectionPK() {}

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

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	/**
	 * Lists all four fields, so the logged form shows the whole key.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("partNumber", partNumber)
			.append("partType", partType)
			.append("partFrom", partFrom)
			.append("itemNumber", itemNumber)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof PartInspectionPK) ) return false;
		PartInspectionPK castOther = (PartInspectionPK) other;
		return new EqualsBuilder()
			.append(this.partNumber, castOther.partNumber)
			.append(this.partType, castOther.partType)
			.append(this.partFrom, castOther.partFrom)
			.append(this.itemNumber, castOther.itemNumber)
			.isEquals();
	}

	/**
	 * Appends the same four fields that equals compares, which keeps equal keys at equal hash
	 * codes; a field added to equals must be added here too.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(partNumber)
			.append(partType)
			.append(partFrom)
			.append(itemNumber)
			.toHashCode();
	}
}
