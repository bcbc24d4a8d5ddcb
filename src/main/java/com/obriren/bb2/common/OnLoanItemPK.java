/*
 * Composite key of a loan item, built from a loan number and an item number; equals, hashCode and
 * toString all use both parts, so it can serve as a key in maps and sets.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OnLoanItemPK implements Serializable
{

	private String loanNumber = "";
	private String loanItemNumber = "";

	/**
	 * Leaves both parts as empty strings for the setters to fill later.
	 */
	public OnLoanItemPK() {
	}

	public OnLoanItemPK(String loanNumber, String loanItemNumber) {
		this.loanNumber = loanNumber;
		this.loanItemNumber = loanItemNumber;
	}

	public String getLoanNumber() {
		return loanNumber;
	}

	public void setLoanNumber(String loanNumber) {
		this.loanNumber = loanNumber;
	}

	public String getLoanItemNumber() {
		return loanItemNumber;
	}

	public void setLoanItemNumber(String loanItemNumber) {
		this.loanItemNumber = loanItemNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("loanNumber", getLoanNumber())
			.append("loanItemNumber", getLoanItemNumber())
			.toString();
	}

	/**
	 * Any object that is not an OnLoanItemPK, null included, gives false; EqualsBuilder treats two
	 * null parts as matching and one null part as a mismatch.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OnLoanItemPK)) return false;
		OnLoanItemPK castOther = (OnLoanItemPK) other;
		return new EqualsBuilder()
			.append(this.getLoanNumber(), castOther.getLoanNumber())
			.append(this.getLoanItemNumber(), castOther.getLoanItemNumber())
			.isEquals();
	}

	/**
	 * Changing either part while the key sits in a hash-based collection changes its hash, and the
	 * entry can then no longer be found.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getLoanNumber())
			.append(getLoanItemNumber())
			.toHashCode();
	}
}
