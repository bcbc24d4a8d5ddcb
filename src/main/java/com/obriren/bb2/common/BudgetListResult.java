/*
 * Plain mutable bean for one row. It holds an account number, a description, a checked-item
 * string, an item count, a level, an up-level account, active and checked flags, an account type
 * and a budget table. Each value is read and written only through its own getter and setter, and
 * nothing is derived or checked. There is no equals or hashCode, so two rows match only when they
 * are the same object.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * One row of the budget list.
 */
public class BudgetListResult implements Serializable {

	/**
	 * String fields start as "" so a fresh row never returns null for them, but every setter
	 * stores whatever it is given, null included, so that guarantee only lasts until a setter
	 * runs.
	 */
	private String accountNumber = "";
	private String description = "";
	private String checkedItem = "";
	private int items;
	private String level = "";
	private String upLevelAccount = "";
	private boolean active;
	/**
	 * The budget table is the one reference field with no initializer, so getBudget() returns null
	 * until it is set. The setter keeps the caller's Hashtable itself, not a copy, and later
	 * changes through either reference show up here. As a raw Hashtable it takes any key and value
	 * types but throws NullPointerException on a null key or value.
	 */
	private Hashtable budget;
	private boolean checked;
	private String accountType = "";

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

	public String getCheckedItem() {
		return checkedItem;
	}

	public void setCheckedItem(String checkedItem) {
		this.checkedItem = checkedItem;
	}

	public int getItems() {
		return items;
	}

	public void setItems(int items) {
		this.items = items;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getUpLevelAccount() {
		return upLevelAccount;
	}

	public void setUpLevelAccount(String upLevelAccount) {
		this.upLevelAccount = upLevelAccount;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public Hashtable getBudget() {
		return budget;
	}

	public void setBudget(Hashtable budget) {
		this.budget = budget;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
}
