/*
 * Holds one credit entry as private fields with plain get/set pairs and no other logic. Any code
 * that reads or writes properties by name can fill it or copy it. Strings start as empty text and
 * amounts start as BigDecimal.ZERO, while pk, accountsChart and transactionDate start null until
 * set. Identity for equals and hashCode rests on pk alone, so two entries with the same key count
 * as one whatever their amounts or dates.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import com.obriren.bb2.common.AccountCreditDebitPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent account credit, identified by pk; PVFactory copies it to and from
 * common.AccountCreditVO by property name.
 */
public class AccountCredit extends PO implements Serializable {

	private String description = "";
	private AccountCreditDebitPK pk;
	private String transactionType = "";
	private String companyUnitId = "";
	/**
	 * credit and originalCredit are separate fields with no code linking them, so setting one
	 * leaves the other at whatever it held before.
	 */
	private BigDecimal credit = BigDecimal.ZERO;
	private BigDecimal originalCredit = BigDecimal.ZERO;
	private String accountNumber = "";
	/**
	 * Starts null, unlike the text and amount fields, so callers reading the chart through
	 * getAccountsChart() have to handle the unset case.
	 */
	private AccountsChart accountsChart;
	private String addressId = "";
	private String currency = "";
	private BigDecimal exchange = BigDecimal.ZERO;
	private Date transactionDate;
	private boolean alarmValue;
	private String cause = "";

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public AccountCreditDebitPK getPk() {
		return pk;
	}

	public void setPk(AccountCreditDebitPK pk) {
		this.pk = pk;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public BigDecimal getCredit() {
		return credit;
	}

	/**
	 * Stores the reference as given with no null check, so passing null replaces the ZERO default
	 * and getCredit() then returns null.
	 */
	public void setCredit(BigDecimal credit) {
		this.credit = credit;
	}

	public BigDecimal getOriginalCredit() {
		return originalCredit;
	}

	public void setOriginalCredit(BigDecimal originalCredit) {
		this.originalCredit = originalCredit;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public AccountsChart getAccountsChart() {
		return accountsChart;
	}

	public void setAccountsChart(AccountsChart accountsChart) {
		this.accountsChart = accountsChart;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public boolean isAlarmValue() {
		return alarmValue;
	}

	public void setAlarmValue(boolean alarmValue) {
		this.alarmValue = alarmValue;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	/**
	 * Compares pk only, through EqualsBuilder. instanceof lets subclasses match and rejects null.
	 * Two instances whose pk are both null are equal.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountCredit))
			return false;
		AccountCredit castOther = (AccountCredit) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Uses pk only so it stays consistent with equals. HashCodeBuilder starts at 17 and multiplies
	 * by 37, so the result is 629 plus pk.hashCode(), or 629 when pk is null. Changing pk while
	 * the object is in a hash set or is a map key leaves it under its old bucket.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
