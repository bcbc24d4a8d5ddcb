/*
 * Pairs a use-type code and description with the part it applies to, named by partNumber, partType
 * and partFrom strings. Equality, hashing and toString use useType alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartUseType extends PO implements Serializable {

	/**
	 * All fields default to empty strings, so a new instance never returns null from a getter
	 * until a setter stores one.
	 */
	private String description = "";
	private String useType = "";
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";

	public PartUseType() {}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUseType() {
		return useType;
	}

	public void setUseType(String useType) {
		this.useType = useType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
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

	public String toString() {
		return new ToStringBuilder(this)
			.append("useType", useType)
			.toString();
	}

	/**
	 * Compares the useType fields directly and ignores the part fields. Entries with the same
	 * useType for two different parts are therefore equal, and only one survives in a HashSet.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof PartUseType) ) return false;
		PartUseType castOther = (PartUseType) other;
		return new EqualsBuilder()
			.append(this.useType, castOther.useType)
			.isEquals();
	}

	/**
	 * Hashes useType only, which keeps hashCode consistent with equals.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(useType)
			.toHashCode();
	}
}
