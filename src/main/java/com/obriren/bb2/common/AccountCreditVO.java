/*
 * Holds one credit line of a transaction: its account, company unit, currency, exchange rate,
 * credit and original credit amounts, an alarm flag with its cause, the linked chart entry, and
 * the line's address and date. Two instances with equal AccountCreditDebitPK keys are equal even
 * when every amount, the chart entry and the flag differ.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of account credit; identity is pk alone.
 */
public class AccountCreditVO extends VO implements Serializable {

	private String accountNumber = "";
	private String companyUnitId = "";
	private String currency = "";
	/**
	 * Exchange, credit and originalCredit are independent fields. Nothing here applies the rate to
	 * convert one amount into another, so a caller that changes exchange must update the amounts
	 * itself.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	private BigDecimal credit = BigDecimal.ZERO;
	private BigDecimal originalCredit = BigDecimal.ZERO;
	/**
	 * Null until set. Two instances whose pk are both null compare equal and hash alike, so a
	 * HashSet keeps only one of them.
	 */
	private AccountCreditDebitPK pk;
	private boolean alarmValue;
	private String cause = "";
	private String description = "";
	private AccountsChartVO accountsChart;
	private String transactionType = "";
	private String addressId = "";
	private Date transactionDate;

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

	public BigDecimal getCredit() {
		return credit;
	}

	public void setCredit(BigDecimal credit) {
		this.credit = credit;
	}

	public BigDecimal getOriginalCredit() {
		return originalCredit;
	}

	public void setOriginalCredit(BigDecimal originalCredit) {
		this.originalCredit = originalCredit;
	}

	public AccountCreditDebitPK getPk() {
		return pk;
	}

	public void setPk(AccountCreditDebitPK pk) {
		this.pk = pk;
	}

	/**
	 * This and getAlarmValue below read the same field and always agree.
	 */
	public boolean isAlarmValue() {
		return alarmValue;
	}

	public void setAlarmValue(boolean alarmValue) {
		this.alarmValue = alarmValue;
	}

	public boolean getAlarmValue() {
		return alarmValue;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public AccountsChartVO getAccountsChart() {
		return accountsChart;
	}

	public void setAccountsChart(AccountsChartVO accountsChart) {
		this.accountsChart = accountsChart;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	/**
	 * Only pk is compared. Changing pk while the object sits in a hash-based collection makes it
	 * impossible to find there.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountCreditVO))
			return false;
		AccountCreditVO castOther = (AccountCreditVO) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
