/*
 * A single row pairing a transaction's type, number, date, account, description and credit-debit
 * amount with an alarm flag and cause text.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the accounts credit debit list, filled by alias from the query.
 */
public class AccountsCreditDebitListResult implements Serializable {

	/**
	 * Exposed through both isAlarmValue and getAlarmValue, which read this same field, so bean
	 * tools using either accessor name see one value.
	 */
	private boolean alarmValue;
	/**
	 * Text fields start empty, so display code can print them without null checks.
	 */
	private String cause = "";
	/**
	 * Starts at zero, so a row whose amount was never set reads as zero rather than null.
	 */
	private BigDecimal creditDebit = BigDecimal.ZERO;
	private String transactionType = "";
	private String transactionNo = "";
	private String accountNumber = "";
	/**
	 * The only field without a default. It stays null until setTransactionDate runs.
	 */
	private Date transactionDate;
	private String description = "";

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

	public BigDecimal getCreditDebit() {
		return creditDebit;
	}

	public void setCreditDebit(BigDecimal creditDebit) {
		this.creditDebit = creditDebit;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getTransactionNo() {
		return transactionNo;
	}

	public void setTransactionNo(String transactionNo) {
		this.transactionNo = transactionNo;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
