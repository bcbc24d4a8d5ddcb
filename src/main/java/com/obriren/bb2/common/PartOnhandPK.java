/*
 * Composite key of an on-hand record made of part number, part type and location. All three
 * default to "", and toString, equals and hashCode read them through the getters, so equal keys
 * give equal hashes and work as keys in hashed maps and sets.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartOnhandPK implements Serializable
{

	private String partNumber = "";
	private String partType = "";
	private String location = "";

	public PartOnhandPK() {
	}

	public PartOnhandPK(String partNumber, String partType, String location) {
		this.partNumber = partNumber;
		this.partType = partType;
		this.location = location;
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

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("partNumber", getPartNumber())
			.append("partType", getPartType())
			.append("location", getLocation())
			.toString();
	}

	/**
	 * Case-sensitive on every field: ("A1","P","W1") equals another ("A1","P","W1") but not
	 * ("a1","P","W1"); null on both sides counts as equal, and a null or non-key argument gives
	 * false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PartOnhandPK)) return false;
		PartOnhandPK castOther = (PartOnhandPK) other;
		return new EqualsBuilder()
			.append(this.getPartNumber(), castOther.getPartNumber())
			.append(this.getPartType(), castOther.getPartType())
			.append(this.getLocation(), castOther.getLocation())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPartNumber())
			.append(getPartType())
			.append(getLocation())
			.toHashCode();
	}
}
