/*
 * Reports one account's figures for a period: the begin balance, period amount and end balance on
 * both the debit side and the credit side, plus the account's number, parent account, description,
 * level, type, debit-or-credit side and a single balance. The bean only stores values. None of the
 * end balances, and not the balance field either, is computed from the others here, so whoever
 * fills it must keep them consistent. Every amount starts at zero and every string starts empty.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The account balance, as the server works it out for the client.
 */
public class AccountBalanceResult implements Serializable {

	/**
	 * The six period amounts form two parallel sets of three. For example, a producer might set a
	 * debit begin balance of 100 and a debit amount of 25, but debitEndPeriodBalance stays zero
	 * until 125 is set explicitly.
	 */
	private BigDecimal debitBeginPeriodBalance = BigDecimal.ZERO;
	private BigDecimal debitAmount = BigDecimal.ZERO;
	private BigDecimal debitEndPeriodBalance = BigDecimal.ZERO;
	private BigDecimal creditBeginPeriodBalance = BigDecimal.ZERO;
	private BigDecimal creditAmount = BigDecimal.ZERO;
	private BigDecimal creditEndPeriodBalance = BigDecimal.ZERO;
	private String accountNumber = "";
	/**
	 * Refers to another account only by its number string; no object reference is kept, so walking
	 * up the hierarchy needs a separate lookup.
	 */
	private String upLevelAccount = "";
	private String description = "";
	private String level = "";
	private String accountType = "";
	/**
	 * Held as free text; nothing here restricts it to particular values.
	 */
	private String debitOrCredit = "";
	private BigDecimal balance = BigDecimal.ZERO;

	public BigDecimal getDebitBeginPeriodBalance() {
		return debitBeginPeriodBalance;
	}

	public void setDebitBeginPeriodBalance(BigDecimal debitBeginPeriodBalance) {
		this.debitBeginPeriodBalance = debitBeginPeriodBalance;
	}

	public BigDecimal getDebitAmount() {
		return debitAmount;
	}

	public void setDebitAmount(BigDecimal debitAmount) {
		this.debitAmount = debitAmount;
	}

	public BigDecimal getDebitEndPeriodBalance() {
		return debitEndPeriodBalance;
	}

	public void setDebitEndPeriodBalance(BigDecimal debitEndPeriodBalance) {
		this.debitEndPeriodBalance = debitEndPeriodBalance;
	}

	public BigDecimal getCreditBeginPeriodBalance() {
		return creditBeginPeriodBalance;
	}

	public void setCreditBeginPeriodBalance(BigDecimal creditBeginPeriodBalance) {
		this.creditBeginPeriodBalance = creditBeginPeriodBalance;
	}

	public BigDecimal getCreditAmount() {
		return creditAmount;
	}

	public void setCreditAmount(BigDecimal creditAmount) {
		this.creditAmount = creditAmount;
	}

	public BigDecimal getCreditEndPeriodBalance() {
		return creditEndPeriodBalance;
	}

	public void setCreditEndPeriodBalance(BigDecimal creditEndPeriodBalance) {
		this.creditEndPeriodBalance = creditEndPeriodBalance;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getUpLevelAccount() {
		return upLevelAccount;
	}

	public void setUpLevelAccount(String upLevelAccount) {
		this.upLevelAccount = upLevelAccount;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getDebitOrCredit() {
		return debitOrCredit;
	}

	public void setDebitOrCredit(String debitOrCredit) {
		this.debitOrCredit = debitOrCredit;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}
}
