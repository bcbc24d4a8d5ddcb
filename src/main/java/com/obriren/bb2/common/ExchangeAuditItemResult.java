/*
 * A serializable holder for one account's line in an exchange audit. It carries the account
 * identity, credit and debit amounts in two forms (plain and org-prefixed), three balances, a
 * variance and a rate. Nothing is computed here: each value is set through its setter, and each
 * getter returns exactly what was last set. Strings start as "" and amounts as zero, so an item
 * nobody filled reads as blank and zero rather than null, except for exchange.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The exchange audit item, as the server works it out for the client.
 */
public class ExchangeAuditItemResult implements Serializable {

	/**
	 * Text fields start as "" so readers see null only if a caller passes null to a setter.
	 */
	private String accountNumber = "";
	private String upLevelAccountNumber = "";
	private String creditOrDebit = "";
	/**
	 * Amounts start at BigDecimal.ZERO with scale 0, and setters accept values of any scale.
	 * Compare amounts with compareTo, since equals treats 0 and 0.00 as different.
	 */
	private BigDecimal credit = BigDecimal.ZERO;
	private BigDecimal debit = BigDecimal.ZERO;
	private String currency = "";
	private BigDecimal orgCredit = BigDecimal.ZERO;
	private BigDecimal orgDebit = BigDecimal.ZERO;
	private String accountType = "";
	private String accountDescription = "";
	private String address = "";
	private BigDecimal balance = BigDecimal.ZERO;
	private BigDecimal orgBalance = BigDecimal.ZERO;
	private BigDecimal bookBalance = BigDecimal.ZERO;
	private BigDecimal variance = BigDecimal.ZERO;
	/**
	 * Unlike the other amounts, exchange has no default: it stays null until setExchange is
	 * called. Callers must check it before doing arithmetic.
	 */
	private BigDecimal exchange;

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getUpLevelAccountNumber() {
		return upLevelAccountNumber;
	}

	public void setUpLevelAccountNumber(String upLevelAccountNumber) {
		this.upLevelAccountNumber = upLevelAccountNumber;
	}

	public String getCreditOrDebit() {
		return creditOrDebit;
	}

	public void setCreditOrDebit(String creditOrDebit) {
		this.creditOrDebit = creditOrDebit;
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

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getOrgCredit() {
		return orgCredit;
	}

	public void setOrgCredit(BigDecimal orgCredit) {
		this.orgCredit = orgCredit;
	}

	public BigDecimal getOrgDebit() {
		return orgDebit;
	}

	public void setOrgDebit(BigDecimal orgDebit) {
		this.orgDebit = orgDebit;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getAccountDescription() {
		return accountDescription;
	}

	public void setAccountDescription(String accountDescription) {
		this.accountDescription = accountDescription;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public BigDecimal getOrgBalance() {
		return orgBalance;
	}

	public void setOrgBalance(BigDecimal orgBalance) {
		this.orgBalance = orgBalance;
	}

	public BigDecimal getBookBalance() {
		return bookBalance;
	}

	public void setBookBalance(BigDecimal bookBalance) {
		this.bookBalance = bookBalance;
	}

	public BigDecimal getVariance() {
		return variance;
	}

	public void setVariance(BigDecimal variance) {
		this.variance = variance;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}
}
