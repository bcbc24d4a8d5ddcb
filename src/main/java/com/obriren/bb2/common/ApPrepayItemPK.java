/*
 * A two-part string key for an AP prepay item. Its equals, hashCode and toString all use both
 * parts, which lets it serve as a map key and as the identity of ApPrepayItemVO.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The key of AP prepay item: apPrepayItemNumber, apPrepayNumber.
 */
public class ApPrepayItemPK implements Serializable {

	private String apPrepayItemNumber = "";
	private String apPrepayNumber = "";

	public ApPrepayItemPK() {
	}

	/**
	 * Takes apPrepayNumber first, the reverse of the field order: new ApPrepayItemPK("P1", "2")
	 * sets apPrepayNumber to P1 and apPrepayItemNumber to 2.
	 */
	public ApPrepayItemPK(String apPrepayNumber, String apPrepayItemNumber) {
		this.apPrepayNumber = apPrepayNumber;
		this.apPrepayItemNumber = apPrepayItemNumber;
	}

	public String getApPrepayItemNumber() {
		return apPrepayItemNumber;
	}

	public void setApPrepayItemNumber(String apPrepayItemNumber) {
		this.apPrepayItemNumber = apPrepayItemNumber;
	}

	public String getApPrepayNumber() {
		return apPrepayNumber;
	}

	public void setApPrepayNumber(String apPrepayNumber) {
		this.apPrepayNumber = apPrepayNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("apPrepayItemNumber", getApPrepayItemNumber())
			.append("apPrepayNumber", getApPrepayNumber())
			.toString();
	}

	public boolean equals(Object other) {
		// Returns at once for the same reference, before any comparison is built.
		if (this == other)
			return true;
		if (!(other instanceof ApPrepayItemPK))
			return false;
		ApPrepayItemPK castOther = (ApPrepayItemPK) other;
		// Both parts must match by String equals, so a key with its two values swapped is a
		// different key.
		return new EqualsBuilder()
			.append(getApPrepayItemNumber(), castOther.getApPrepayItemNumber())
			.append(getApPrepayNumber(), castOther.getApPrepayNumber())
			.isEquals();
	}

	public int hashCode() {
		// Hashes the same two parts that equals compares, in the same order.
		return new HashCodeBuilder()
			.append(getApPrepayItemNumber())
			.append(getApPrepayNumber())
			.toHashCode();
	}
}
