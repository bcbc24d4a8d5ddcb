/*
 * Holds a single weight unit string that also serves as the key. Equals, hashCode and toString all
 * read weightUnit, so two instances match exactly when their strings are equal under
 * String.equals, which is case-sensitive.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SGWeightUnit extends PO implements Serializable {

	/**
	 * Starts empty, and the setter stores any value, including null.
	 */
	private String weightUnit = "";

	public String getWeightUnit() {
		return weightUnit;
	}

	public void setWeightUnit(String weightUnit) {
		this.weightUnit = weightUnit;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("weightUnit", getWeightUnit())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof SGWeightUnit)) return false;
		SGWeightUnit castOther = (SGWeightUnit) other;
		return new EqualsBuilder()
			.append(this.getWeightUnit(), castOther.getWeightUnit())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getWeightUnit())
			.toHashCode();
	}
}
