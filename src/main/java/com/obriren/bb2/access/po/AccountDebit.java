/*
 * Holds one debit entry as private fields with get/set pairs that only store and return values.
 * Text fields default to empty strings and the two amounts and exchange default to
 * BigDecimal.ZERO, while pk, accountsChart and transactionDate stay null until assigned. equals
 * and hashCode consider pk and nothing else, so entries with the same key are treated as the same
 * entry regardless of amount.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import com.obriren.bb2.common.AccountCreditDebitPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent account debit, identified by pk; PVFactory copies it to and from
 * common.AccountDebitVO by property name.
 */
public class AccountDebit extends PO implements Serializable {

	private String description = "";
	private AccountCreditDebitPK pk;
	private String transactionType = "";
	private String companyUnitId = "";
	/**
	 * debit and originalDebit are stored independently, and nothing here copies one into the other
	 * when either is set.
	 */
	private BigDecimal debit = BigDecimal.ZERO;
	private BigDecimal originalDebit = BigDecimal.ZERO;
	private String accountNumber = "";
	private AccountsChart accountsChart;
	private String addressId = "";
	private String currency = "";
	private BigDecimal exchange = BigDecimal.ZERO;
	/**
	 * Starts null, so code reading getTransactionDate() on a new instance gets null rather than a
	 * current date.
	 */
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

	public BigDecimal getDebit() {
		return debit;
	}

	/**
	 * Accepts null without complaint, after which getDebit() no longer returns the ZERO default.
	 */
	public void setDebit(BigDecimal debit) {
		this.debit = debit;
	}

	public BigDecimal getOriginalDebit() {
		return originalDebit;
	}

	public void setOriginalDebit(BigDecimal originalDebit) {
		this.originalDebit = originalDebit;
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
	 * Matches on pk only via EqualsBuilder; a subclass instance with an equal pk also matches,
	 * null never does, and two null keys count as equal.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountDebit))
			return false;
		AccountDebit castOther = (AccountDebit) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes pk alone to agree with equals: 17 × 37 = 629 plus pk.hashCode(), or exactly 629 for a
	 * null pk. Reassigning pk on an instance already held in a HashSet makes it unreachable by
	 * lookup.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
