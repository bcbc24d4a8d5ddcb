/*
 * Composite key made of an account number, a company unit and a month. Equality, the hash code and
 * the text form are all built from those three strings in the same order. Matching is exact, so
 * keys whose months or account numbers are formatted differently never match in a map.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The key of account month: accountNumber, companyUnitId, month.
 */
public class AccountMonthPK implements Serializable {

	private String accountNumber = "";
	private String companyUnitId = "";
	private String month = "";

	/**
	 * Leaves all three parts empty. The setters can fill them afterwards, but changing a part
	 * while the key is in a hash map or set leaves the entry unreachable.
	 */
	public AccountMonthPK() {
	}

	public AccountMonthPK(String accountNumber, String companyUnitId, String month) {
		this.accountNumber = accountNumber;
		this.companyUnitId = companyUnitId;
		this.month = month;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("accountNumber", getAccountNumber())
			.append("companyUnitId", getCompanyUnitId())
			.append("month", getMonth())
			.toString();
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountMonthPK))
			return false;
		AccountMonthPK castOther = (AccountMonthPK) other;
		// For example, month "1" and month "01" give unequal keys, because each part is compared
		// with String.equals.
		return new EqualsBuilder()
			.append(getAccountNumber(), castOther.getAccountNumber())
			.append(getCompanyUnitId(), castOther.getCompanyUnitId())
			.append(getMonth(), castOther.getMonth())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getAccountNumber())
			.append(getCompanyUnitId())
			.append(getMonth())
			.toHashCode();
	}
}
