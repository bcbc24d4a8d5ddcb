/*
 * Pairs an account number with a gtt string; equality, hashing and toString all use the account
 * number only.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Read-only view of the accounts chart: each account number with its other type (gtt).
 */
public class AccountsChartOtherInfo extends PO implements Serializable {

	private String accountNumber = "";
	private String gtt = "";

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getGtt() {
		return gtt;
	}

	public void setGtt(String gtt) {
		this.gtt = gtt;
	}

	/**
	 * Shows accountNumber only, so gtt does not appear in the printed text.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("accountNumber", getAccountNumber())
			.toString();
	}

	/**
	 * Has no identity shortcut, but the same object still matches itself; a null argument fails
	 * instanceof and returns false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof AccountsChartOtherInfo)) return false;
		AccountsChartOtherInfo castOther = (AccountsChartOtherInfo) other;
		return new EqualsBuilder()
			.append(this.getAccountNumber(), castOther.getAccountNumber())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getAccountNumber())
			.toHashCode();
	}
}
