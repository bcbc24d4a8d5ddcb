/*
 * Holds an Integer ii, a description and a serial number type string. The ii alone drives equals,
 * hashCode and toString.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OperatingInstructionsTypeVO extends VO implements Serializable {

	private Integer ii;
	private String description = "";
	/**
	 * Like the description, defaults to an empty string and plays no part in equality.
	 */
	private String serialNumberType = "";

	public Integer getIi() {
		return ii;
	}

	public void setIi(Integer ii) {
		this.ii = ii;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSerialNumberType() {
		return serialNumberType;
	}

	public void setSerialNumberType(String serialNumberType) {
		this.serialNumberType = serialNumberType;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}

	/**
	 * Two objects with the same ii are equal whatever their description or serial number type, and
	 * a null argument returns false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OperatingInstructionsTypeVO)) return false;
		OperatingInstructionsTypeVO castOther = (OperatingInstructionsTypeVO) other;
		return new EqualsBuilder()
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * Uses ii only, matching equals.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
