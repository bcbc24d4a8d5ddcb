/*
 * Carries one account's balance figures: the account, an item count, and separate debit and credit
 * amounts for the starting balance, the month's movement and the ending balance. It is a plain
 * holder with no arithmetic, so nothing here checks that the starting balance plus the month's
 * total matches the ending balance. Every BigDecimal starts null and totalItems starts at 0 until
 * set. It does not extend VO and keeps Object's equals and hashCode, so two results are equal only
 * when they are the same instance.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class CurrentBalanceResult implements Serializable {
	
	private int totalItems;
	
	private AccountsChartVO accountVo;
	
	/**
	 * Debit and credit are held separately at each stage instead of as one signed amount.
	 */
	private BigDecimal debitStartingBalance;
	private BigDecimal creditStartingBalance;
	
	private BigDecimal debitMonthTotal;
	private BigDecimal creditMonthTotal;
	
	private BigDecimal debitEndingBalance;
	private BigDecimal creditEndingBalance;
	
	public void setAccountVo(AccountsChartVO accountVo) {
		this.accountVo = accountVo;
	}
	
	public void setCreditEndingBalance(BigDecimal creditEndingBalance) {
		this.creditEndingBalance = creditEndingBalance;
	}
	
	public void setDebitEndingBalance(BigDecimal debitEndingBalance) {
		this.debitEndingBalance = debitEndingBalance;
	}
	
	public void setCreditMonthTotal(BigDecimal creditMonthTotal) {
		this.creditMonthTotal = creditMonthTotal;
	}
	
	public void setDebitMonthTotal(BigDecimal debitMonthTotal) {
		this.debitMonthTotal = debitMonthTotal;
	}
	
	public void setCreditStartingBalance(BigDecimal creditStartingBalance) {
		this.creditStartingBalance = creditStartingBalance;
	}
	
	public void setDebitStartingBalance(BigDecimal debitStartingBalance) {
		this.debitStartingBalance = debitStartingBalance;
	}
	
	public void setTotalItems(int totalItems) {
		this.totalItems = totalItems;
	}
	
	
	public AccountsChartVO getAccountVo() {
		return accountVo;
	}
	
	public BigDecimal getCreditEndingBalance() {
		return creditEndingBalance;
	}
	
	public BigDecimal getDebitEndingBalance() {
		return debitEndingBalance;
	}
	
	public BigDecimal getCreditMonthTotal() {
		return creditMonthTotal;
	}
	
	public BigDecimal getDebitMonthTotal() {
		return debitMonthTotal;
	}
	
	public BigDecimal getCreditStartingBalance() {
		return creditStartingBalance;
	}
	
	public BigDecimal getDebitStartingBalance() {
		return debitStartingBalance;
	}
	
	public int getTotalItems() {
		return totalItems;
	}
	
	
}
