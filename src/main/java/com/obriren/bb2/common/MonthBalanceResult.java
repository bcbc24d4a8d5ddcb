/*
 * Carries one account's debit and credit balances, each with an org counterpart, as a serializable
 * bean filled by the server.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The month balance, as the server works it out for the client.
 */
public class MonthBalanceResult implements Serializable {

	/**
	 * Null until set, while the balances below start at zero, so they can be added to without a
	 * null check.
	 */
	private AccountsChartVO accountsChartVO;
	private BigDecimal debitBalance = BigDecimal.ZERO;
	/**
	 * The org balances are separate fields; nothing here derives them from debitBalance and
	 * creditBalance or checks them against those fields.
	 */
	private BigDecimal orgDebitBalance = BigDecimal.ZERO;
	private BigDecimal creditBalance = BigDecimal.ZERO;
	private BigDecimal orgCreditBalance = BigDecimal.ZERO;

	public AccountsChartVO getAccountsChartVO() {
		return accountsChartVO;
	}

	public void setAccountsChartVO(AccountsChartVO accountsChartVO) {
		this.accountsChartVO = accountsChartVO;
	}

	public BigDecimal getDebitBalance() {
		return debitBalance;
	}

	public void setDebitBalance(BigDecimal debitBalance) {
		this.debitBalance = debitBalance;
	}

	public BigDecimal getOrgDebitBalance() {
		return orgDebitBalance;
	}

	public void setOrgDebitBalance(BigDecimal orgDebitBalance) {
		this.orgDebitBalance = orgDebitBalance;
	}

	public BigDecimal getCreditBalance() {
		return creditBalance;
	}

	public void setCreditBalance(BigDecimal creditBalance) {
		this.creditBalance = creditBalance;
	}

	public BigDecimal getOrgCreditBalance() {
		return orgCreditBalance;
	}

	public void setOrgCreditBalance(BigDecimal orgCreditBalance) {
		this.orgCreditBalance = orgCreditBalance;
	}
}
