/*
 * A mutable scratch row for a profit-and-loss listing per user, company unit and account. It
 * carries the account's description, level, item byte, parent account number, account type, a type
 * string and gtt. It keeps debit and credit beside prior debit, prior credit and a budget, all
 * zero by default, and overrides only toString.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Equality is identity: the key is generated on insert, so new instances have none yet.
 */
public class TempAccountsProfitLoss extends PO implements Serializable {

	private Long ii;
	private String user = "";
	private String companyUnitId = "";
	private String accountNumber = "";
	private String description = "";
	private String level = "";
	/**
	 * Null unless set, like the same field in TempAccountsBalance; unboxing it without a null
	 * check throws NullPointerException.
	 */
	private Byte items;
	private String upLevelAccountNumber = "";
	private String accountType = "";
	/**
	 * type and gtt are free strings that default to empty, and no allowed values are enforced
	 * here.
	 */
	private String type = "";
	private String gtt = "";
	/**
	 * Each of the five amounts is independent. For example, setting debit to 100 leaves priorDebit
	 * and budget at 0 until they are set.
	 */
	private BigDecimal debit = BigDecimal.ZERO;
	private BigDecimal credit = BigDecimal.ZERO;
	private BigDecimal priorDebit = BigDecimal.ZERO;
	private BigDecimal priorCredit = BigDecimal.ZERO;
	private BigDecimal budget = BigDecimal.ZERO;
	/**
	 * The only date field; it is null until set.
	 */
	private Date lastChangeDate;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getGtt() {
		return gtt;
	}

	public void setGtt(String gtt) {
		this.gtt = gtt;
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

	public BigDecimal getPriorDebit() {
		return priorDebit;
	}

	public void setPriorDebit(BigDecimal priorDebit) {
		this.priorDebit = priorDebit;
	}

	public BigDecimal getPriorCredit() {
		return priorCredit;
	}

	public void setPriorCredit(BigDecimal priorCredit) {
		this.priorCredit = priorCredit;
	}

	public BigDecimal getBudget() {
		return budget;
	}

	public void setBudget(BigDecimal budget) {
		this.budget = budget;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	/**
	 * Prints ii alone. For a row not yet saved that gives output like ClassName@hash[ii=<null>].
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}
}
