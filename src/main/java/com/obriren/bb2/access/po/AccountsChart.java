/*
 * Holds one accounts chart entry: account number, type and level strings, a parent account number,
 * status flags, audit fields and a set of extra descriptions. Identity is accountNumber alone, so
 * equals and hashCode ignore every other field. upLevelAccount links entries only by number, not
 * by object reference.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent accounts chart, identified by accountNumber; PVFactory copies it to and from
 * common.AccountsChartVO by property name.
 */
public class AccountsChart extends PO implements Serializable {

	private String accountType = "";
	private String debitOrCredit = "";
	private String level = "";
	private String accountNumber = "";
	private String description = "";
	/**
	 * upLevelAccount stores the parent's account number as a plain string; nothing here checks
	 * that such an account exists.
	 */
	private String upLevelAccount = "";
	private String accountSubType = "";
	/**
	 * items is a primitive byte, so it holds -128 to 127 and reads 0 until set.
	 */
	private byte items;
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private boolean active;
	private Date adate;
	private boolean auditForeignCurrency;
	/**
	 * categoryId defaults to a Long of 0 rather than null, so unboxing it works on a fresh
	 * instance; a setter passing null undoes that.
	 */
	private Long categoryId = new Long(0);
	private String deductable = "";
	private boolean foreignCurrencyAcc;
	/**
	 * Each instance gets its own empty raw HashSet. The getter returns that live set, so callers
	 * that add to it change this object, and the setter replaces the set rather than copying into
	 * it.
	 */
	private Set multiLanuageDescription = new HashSet();
	private String origin = "";
	private String type = "";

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

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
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

	public String getUpLevelAccount() {
		return upLevelAccount;
	}

	public void setUpLevelAccount(String upLevelAccount) {
		this.upLevelAccount = upLevelAccount;
	}

	public String getAccountSubType() {
		return accountSubType;
	}

	public void setAccountSubType(String accountSubType) {
		this.accountSubType = accountSubType;
	}

	public byte getItems() {
		return items;
	}

	public void setItems(byte items) {
		this.items = items;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public boolean isAuditForeignCurrency() {
		return auditForeignCurrency;
	}

	public void setAuditForeignCurrency(boolean auditForeignCurrency) {
		this.auditForeignCurrency = auditForeignCurrency;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public String getDeductable() {
		return deductable;
	}

	public void setDeductable(String deductable) {
		this.deductable = deductable;
	}

	public boolean isForeignCurrencyAcc() {
		return foreignCurrencyAcc;
	}

	public void setForeignCurrencyAcc(boolean foreignCurrencyAcc) {
		this.foreignCurrencyAcc = foreignCurrencyAcc;
	}

	public Set getMultiLanuageDescription() {
		return multiLanuageDescription;
	}

	public void setMultiLanuageDescription(Set multiLanuageDescription) {
		this.multiLanuageDescription = multiLanuageDescription;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Equality by accountNumber only; two new instances both hold "" and so compare equal until
	 * their numbers are set.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountsChart))
			return false;
		AccountsChart castOther = (AccountsChart) other;
		return new EqualsBuilder()
			.append(getAccountNumber(), castOther.getAccountNumber())
			.isEquals();
	}

	/**
	 * Hashes accountNumber only; "" and null both give 17*37 = 629 with HashCodeBuilder's
	 * defaults, and the number "A" gives 629 + 65 = 694.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getAccountNumber())
			.toHashCode();
	}
}
