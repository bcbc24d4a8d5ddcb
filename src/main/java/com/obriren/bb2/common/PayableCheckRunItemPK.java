/*
 * A composite key of apNumber and checkRunNumber with value equality. equals, hashCode and
 * toString all read both fields through the getters. Two keys built from the same two strings
 * therefore compare equal and hash alike, and either can look up a map entry stored under the
 * other.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The key of payable check run item: apNumber, checkRunNumber.
 */
public class PayableCheckRunItemPK implements Serializable {

	private String apNumber = "";
	private String checkRunNumber = "";

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public String getCheckRunNumber() {
		return checkRunNumber;
	}

	public void setCheckRunNumber(String checkRunNumber) {
		this.checkRunNumber = checkRunNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("apNumber", getApNumber())
			.append("checkRunNumber", getCheckRunNumber())
			.toString();
	}

	/**
	 * Returns early for the same instance. instanceof rejects null and admits subclasses. The
	 * fields are compared with String.equals, which is case-sensitive.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof PayableCheckRunItemPK))
			return false;
		PayableCheckRunItemPK castOther = (PayableCheckRunItemPK) other;
		return new EqualsBuilder()
			.append(getApNumber(), castOther.getApNumber())
			.append(getCheckRunNumber(), castOther.getCheckRunNumber())
			.isEquals();
	}

	/**
	 * Hashes the same two fields that equals compares, so equal keys get equal hashes. Changing a
	 * field while the key is in a hash collection files it under a stale hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getApNumber())
			.append(getCheckRunNumber())
			.toHashCode();
	}
}
