/*
 * Serializable bean for one row of the account balance list, giving a company unit, account,
 * address and description together with credit, debit and balance amounts. The class computes
 * nothing: balance holds whatever the query or caller sets and is not derived here from debit and
 * credit.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the account balance list, filled by alias from the query.
 */
public class AccountBalanceListResult implements Serializable {

	/**
	 * Strings start empty and amounts start at zero, so a column the query omits reads as blank or
	 * zero instead of null.
	 */
	private String companyUnitId = "";
	private String accountNumber = "";
	private String addressId = "";
	private String addressName = "";
	private BigDecimal credit = BigDecimal.ZERO;
	private BigDecimal debit = BigDecimal.ZERO;
	private String accountDescription = "";
	/**
	 * Set independently of credit and debit; changing either of those does not update it.
	 */
	private BigDecimal balance = BigDecimal.ZERO;

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getAddressName() {
		return addressName;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public BigDecimal getCredit() {
		return credit;
	}

	public void setCredit(BigDecimal credit) {
		this.credit = credit;
	}

	public BigDecimal getDebit() {
		return debit;
	}

	public void setDebit(BigDecimal debit) {
		this.debit = debit;
	}

	public String getAccountDescription() {
		return accountDescription;
	}

	public void setAccountDescription(String accountDescription) {
		this.accountDescription = accountDescription;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}
}
