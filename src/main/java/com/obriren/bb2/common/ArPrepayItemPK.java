/*
 * Forms the two-part key of an AR prepay item, arPrepayNumber with arPrepayItemNumber, with value
 * equality and a matching hash so keys can be compared and used in hash-based collections.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The key of AR prepay item: arPrepayNumber, arPrepayItemNumber.
 */
public class ArPrepayItemPK implements Serializable {

	private String arPrepayNumber = "";
	private String arPrepayItemNumber = "";

	/**
	 * Leaves both parts as empty strings.
	 */
	public ArPrepayItemPK() {
	}

	public ArPrepayItemPK(String arPrepayNumber, String arPrepayItemNumber) {
		this.arPrepayNumber = arPrepayNumber;
		this.arPrepayItemNumber = arPrepayItemNumber;
	}

	public String getArPrepayNumber() {
		return arPrepayNumber;
	}

	public void setArPrepayNumber(String arPrepayNumber) {
		this.arPrepayNumber = arPrepayNumber;
	}

	public String getArPrepayItemNumber() {
		return arPrepayItemNumber;
	}

	public void setArPrepayItemNumber(String arPrepayItemNumber) {
		this.arPrepayItemNumber = arPrepayItemNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("arPrepayNumber", getArPrepayNumber())
			.append("arPrepayItemNumber", getArPrepayItemNumber())
			.toString();
	}

	/**
	 * Two keys are equal when both parts are equal; EqualsBuilder treats two null parts as equal,
	 * and the instanceof test also admits subclasses.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ArPrepayItemPK))
			return false;
		ArPrepayItemPK castOther = (ArPrepayItemPK) other;
		return new EqualsBuilder()
			.append(getArPrepayNumber(), castOther.getArPrepayNumber())
			.append(getArPrepayItemNumber(), castOther.getArPrepayItemNumber())
			.isEquals();
	}

	/**
	 * Hashes the same two parts in the same order as equals, so equal keys hash alike; changing a
	 * part of a key already stored in a HashMap or HashSet strands it under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getArPrepayNumber())
			.append(getArPrepayItemNumber())
			.toHashCode();
	}
}
