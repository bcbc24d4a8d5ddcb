/*
 * Key made of an operating-instructions number and an Integer ii. Two instances are equal exactly
 * when both parts are equal.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OperatingInstructionsInspectStandardItemPK implements Serializable {

	/**
	 * Defaults to an empty string rather than null, so a fresh key prints and compares with "" in
	 * this part.
	 */
	private String operatingInstructionsNumber = "";
	private Integer ii;

	public OperatingInstructionsInspectStandardItemPK() {
	}

	public OperatingInstructionsInspectStandardItemPK(String operatingInstructionsNumber, Integer ii) {
		this.operatingInstructionsNumber = operatingInstructionsNumber;
		this.ii = ii;
	}

	public String getOperatingInstructionsNumber() {
		return operatingInstructionsNumber;
	}

	public void setOperatingInstructionsNumber(String operatingInstructionsNumber) {
		this.operatingInstructionsNumber = operatingInstructionsNumber;
	}

	public Integer getIi() {
		return ii;
	}

	public void setIi(Integer ii) {
		this.ii = ii;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("operatingInstructionsNumber", getOperatingInstructionsNumber())
			.append("ii", getIi())
			.toString();
	}

	/**
	 * A null or different-typed argument gives false. For example, keys ("A", 1) and ("A", 1) are
	 * equal, ("A", 1) and ("A", null) are not, and two keys with the same number and a null ii are
	 * equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OperatingInstructionsInspectStandardItemPK)) return false;
		OperatingInstructionsInspectStandardItemPK castOther = (OperatingInstructionsInspectStandardItemPK) other;
		return new EqualsBuilder()
			.append(this.getOperatingInstructionsNumber(), castOther.getOperatingInstructionsNumber())
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * Combines the same two values that equals checks, in the same order.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getOperatingInstructionsNumber())
			.append(getIi())
			.toHashCode();
	}
}
