/*
 * Describes one account row of the side-by-side balance sheet: account number and description,
 * balance, level, parent account and debit or credit side, all stored as set with no computation.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import org.apache.commons.lang.builder.ToStringBuilder;

public class BalanceSheetSideBySideItemResult implements Serializable {

	private String accountDescription = "";
	private String accountNumber = "";
	private BigDecimal balance = BigDecimal.ZERO;
	/**
	 * A byte, so it holds only -128 to 127; a larger int cast into it wraps around.
	 */
	private byte items;
	private String level = "";
	/**
	 * Boxed with no default, so it is null until a caller sets it, while the text fields start as
	 * "".
	 */
	private Double percentage;
	private String creditOrDebit = "";
	private String upLevelAccountNumber = "";
	/**
	 * Also null by default, unlike the other text fields, so callers comparing it should check for
	 * null first.
	 */
	private String accountType;

	public BalanceSheetSideBySideItemResult() {}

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

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public byte getItems() {
		return items;
	}

	public void setItems(byte items) {
		this.items = items;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public Double getPercentage() {
		return percentage;
	}

	public void setPercentage(Double percentage) {
		this.percentage = percentage;
	}

	public String getCreditOrDebit() {
		return creditOrDebit;
	}

	public void setCreditOrDebit(String creditOrDebit) {
		this.creditOrDebit = creditOrDebit;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getUpLevelAccountNumber() {
		return upLevelAccountNumber;
	}

	public void setUpLevelAccountNumber(String upLevelAccountNumber) {
		this.upLevelAccountNumber = upLevelAccountNumber;
	}

	public String toString() {
		// Prints only description, number and balance; level, side, parent, type and percentage
		// are left out of the text.
		return new ToStringBuilder(this)
			.append("accountDescription", accountDescription)
			.append("accountNumber", accountNumber)
			.append("balance", balance)
			.toString();
	}
}
