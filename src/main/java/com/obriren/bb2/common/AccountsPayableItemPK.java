/*
 * Holds the two-part key of an accounts payable item, apNumber plus apItemNumber, with equality
 * and hashing built from both parts through the Commons Lang builders.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The key of accounts payable item: apNumber, apItemNumber.
 */
public class AccountsPayableItemPK implements Serializable {

	private String apNumber = "";
	private String apItemNumber = "";

	/**
	 * Leaves both parts as empty strings rather than null, so a key built this way equals any
	 * other key built this way.
	 */
	public AccountsPayableItemPK() {
	}

	/**
	 * No null check is made: passing null replaces the empty-string default, and EqualsBuilder
	 * then matches that part only against another null.
	 */
	public AccountsPayableItemPK(String apNumber, String apItemNumber) {
		this.apNumber = apNumber;
		this.apItemNumber = apItemNumber;
	}

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public String getApItemNumber() {
		return apItemNumber;
	}

	public void setApItemNumber(String apItemNumber) {
		this.apItemNumber = apItemNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("apNumber", getApNumber())
			.append("apItemNumber", getApItemNumber())
			.toString();
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountsPayableItemPK))
			return false;
		AccountsPayableItemPK castOther = (AccountsPayableItemPK) other;
		return new EqualsBuilder()
			.append(getApNumber(), castOther.getApNumber())
			.append(getApItemNumber(), castOther.getApItemNumber())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getApNumber())
			.append(getApItemNumber())
			.toHashCode();
	}
}
