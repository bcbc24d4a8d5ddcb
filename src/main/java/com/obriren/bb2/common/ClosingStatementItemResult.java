/*
 * One account line of a closing statement. It holds description, number, type, addOrSubtract and
 * creditOrDebit strings, a level, an up-level account number, a Byte item count, and BigDecimal
 * balance, credit, debit, monthToDate and yearToDate. No arithmetic links the amounts, and with no
 * equals or hashCode, lines compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ClosingStatementItemResult implements Serializable {

	private String accountDescription = "";
	private String accountNumber = "";
	private String accountType = "";
	private String addOrSubtract = "";
	/**
	 * Amounts start at ZERO so an unset one reads as zero, while the setters accept null.
	 */
	private BigDecimal balance = BigDecimal.ZERO;
	private String creditOrDebit = "";
	/**
	 * Boxed Byte starting at 0, so it holds only -128 to 127. setItems accepts null, and code that
	 * unboxes getItems() then throws NullPointerException.
	 */
	private Byte items = Byte.valueOf((byte) 0);
	/**
	 * The only String field without an initializer, so getLevel() returns null, not "", until
	 * setLevel runs. Calling a method on it before then throws.
	 */
	private String level;
	private String upLevelAccountNumber = "";
	private BigDecimal credit = BigDecimal.ZERO;
	private BigDecimal debit = BigDecimal.ZERO;
	private BigDecimal monthToDate = BigDecimal.ZERO;
	private BigDecimal yearToDate = BigDecimal.ZERO;

	/**
	 * The only constructor, so every field starts at its initializer, which leaves level null.
	 */
	public ClosingStatementItemResult() {}

	public String getAccountDescription() {
		return accountDescription;
	}

	public void setAccountDescription(String accountDescription) {
		this.accountDescription = accountDescription;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getAddOrSubtract() {
		return addOrSubtract;
	}

	public void setAddOrSubtract(String addOrSubtract) {
		this.addOrSubtract = addOrSubtract;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public String getCreditOrDebit() {
		return creditOrDebit;
	}

	public void setCreditOrDebit(String creditOrDebit) {
		this.creditOrDebit = creditOrDebit;
	}

	public Byte getItems() {
		return items;
	}

	public void setItems(Byte items) {
		this.items = items;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getUpLevelAccountNumber() {
		return upLevelAccountNumber;
	}

	public void setUpLevelAccountNumber(String upLevelAccountNumber) {
		this.upLevelAccountNumber = upLevelAccountNumber;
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

	public BigDecimal getMonthToDate() {
		return monthToDate;
	}

	public void setMonthToDate(BigDecimal monthToDate) {
		this.monthToDate = monthToDate;
	}

	public BigDecimal getYearToDate() {
		return yearToDate;
	}

	public void setYearToDate(BigDecimal yearToDate) {
		this.yearToDate = yearToDate;
	}

	/**
	 * Prints only accountDescription, accountNumber and accountType, and leaves out the amounts
	 * and level. A line with values "Cash", "1000" and "A" prints its class name and identity hash
	 * followed by [accountDescription=Cash,accountNumber=1000,accountType=A].
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("accountDescription", accountDescription)
			.append("accountNumber", accountNumber)
			.append("accountType", accountType)
			.toString();
	}
}
