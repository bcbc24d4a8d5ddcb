/*
 * A mutable scratch row for an account balance listing, one per user, month-year string, company
 * unit and account. It carries the account's description, level, parent account number, type and
 * debit-or-credit flag. It holds debit and credit next to yearDebit and yearCredit, all starting
 * at zero, and overrides only toString, which shows ii.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Equality is identity: the key is generated on insert, so new instances have none yet.
 */
public class TempAccountsBalance extends PO implements Serializable {

	private Long ii;
	private String user = "";
	private String monthYear = "";
	private String companyUnitId = "";
	private String accountNumber = "";
	private String description = "";
	private String level = "";
	/**
	 * A boxed Byte that is null by default and limited to -128 through 127 when set. Callers that
	 * unbox it must handle null.
	 */
	private Byte items;
	/**
	 * Holds the account number of the level above as text; the class does not check that such a
	 * row exists.
	 */
	private String upLevelAccountNumber = "";
	private String accountType = "";
	private String debitOrCredit = "";
	/**
	 * The four amounts default to zero. The year totals are not derived from debit and credit
	 * here; each is set on its own.
	 */
	private BigDecimal debit = BigDecimal.ZERO;
	private BigDecimal credit = BigDecimal.ZERO;
	private BigDecimal yearDebit = BigDecimal.ZERO;
	private BigDecimal yearCredit = BigDecimal.ZERO;

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getMonthYear() {
		return monthYear;
	}

	public void setMonthYear(String monthYear) {
		this.monthYear = monthYear;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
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

	public Byte getItems() {
		return items;
	}

	public void setItems(Byte items) {
		this.items = items;
	}

	public String getUpLevelAccountNumber() {
		return upLevelAccountNumber;
	}

	public void setUpLevelAccountNumber(String upLevelAccountNumber) {
		this.upLevelAccountNumber = upLevelAccountNumber;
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

	public BigDecimal getDebit() {
		return debit;
	}

	public void setDebit(BigDecimal debit) {
		this.debit = debit;
	}

	public BigDecimal getCredit() {
		return credit;
	}

	public void setCredit(BigDecimal credit) {
		this.credit = credit;
	}

	public BigDecimal getYearDebit() {
		return yearDebit;
	}

	public void setYearDebit(BigDecimal yearDebit) {
		this.yearDebit = yearDebit;
	}

	public BigDecimal getYearCredit() {
		return yearCredit;
	}

	public void setYearCredit(BigDecimal yearCredit) {
		this.yearCredit = yearCredit;
	}

	/**
	 * Shows only ii. With no equals override, two rows that print the same id still compare by
	 * identity.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}
}
