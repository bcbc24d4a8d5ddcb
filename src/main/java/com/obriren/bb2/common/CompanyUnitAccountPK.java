/*
 * Pairs a company unit id with an account number as one value. Its equals and hashCode read
 * exactly these two fields, so it can act as a map or set key.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The key of company unit account: accountNumber, companyUnitId.
 */
public class CompanyUnitAccountPK implements Serializable {

	private String accountNumber = "";
	private String companyUnitId = "";

	public CompanyUnitAccountPK() {
	}

	/**
	 * The parameter order is unit id, then account number, which is the reverse of the order in
	 * which the fields are declared, compared and printed.
	 */
	public CompanyUnitAccountPK(String companyUnitId, String accountNumber) {
		this.companyUnitId = companyUnitId;
		this.accountNumber = accountNumber;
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

	public String toString() {
		return new ToStringBuilder(this)
			.append("accountNumber", getAccountNumber())
			.append("companyUnitId", getCompanyUnitId())
			.toString();
	}

	/**
	 * EqualsBuilder compares each field with String.equals and treats two nulls as equal. So two
	 * keys made by the no-argument constructor are equal, since both hold empty strings.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof CompanyUnitAccountPK))
			return false;
		CompanyUnitAccountPK castOther = (CompanyUnitAccountPK) other;
		return new EqualsBuilder()
			.append(getAccountNumber(), castOther.getAccountNumber())
			.append(getCompanyUnitId(), castOther.getCompanyUnitId())
			.isEquals();
	}

	/**
	 * Hashes the same two fields that equals compares. Changing either one through a setter while
	 * the key sits in a HashMap leaves the entry unreachable by lookup.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getAccountNumber())
			.append(getCompanyUnitId())
			.toHashCode();
	}
}
