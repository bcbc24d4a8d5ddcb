/*
 * Names a weight unit and carries two double fields, kg and lbs; the name alone drives equality,
 * hashing and toString.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WeightUnit extends PO implements Serializable {

	private String weightUnitName = "";
	/**
	 * Primitive double defaulting to 0.0; not part of equality, so units with one name but
	 * different values are equal.
	 */
	private double kg;
	private double lbs;

	public String getWeightUnitName() {
		return weightUnitName;
	}

	public void setWeightUnitName(String weightUnitName) {
		this.weightUnitName = weightUnitName;
	}

	public double getKg() {
		return kg;
	}

	public void setKg(double kg) {
		this.kg = kg;
	}

	public double getLbs() {
		return lbs;
	}

	public void setLbs(double lbs) {
		this.lbs = lbs;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("weightUnitName", getWeightUnitName())
			.toString();
	}

	/**
	 * Compares names with String.equals, which is case-sensitive.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WeightUnit)) return false;
		WeightUnit castOther = (WeightUnit) other;
		return new EqualsBuilder()
			.append(this.getWeightUnitName(), castOther.getWeightUnitName())
			.isEquals();
	}

	/**
	 * Hashes the name only, matching equals.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getWeightUnitName())
			.toHashCode();
	}
}
