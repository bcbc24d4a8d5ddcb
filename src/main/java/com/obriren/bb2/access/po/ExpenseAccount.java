/*
 * Holds an expense account as a mutable serializable bean with a description, account number and
 * type string; equals and hashCode use the type alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent expense account, identified by type; PVFactory copies it to and from
 * common.ExpenseAccountVO by property name.
 */
public class ExpenseAccount extends PO implements Serializable {

	private String description = "";
	private String accountNumber = "";
	/**
	 * Acts as the key: two accounts with the same type but different accountNumber are equal, so a
	 * HashSet keeps only the first one added.
	 */
	private String type = "";

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Returns true at once for the same reference; a null or non-ExpenseAccount argument gives
	 * false.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ExpenseAccount))
			return false;
		ExpenseAccount castOther = (ExpenseAccount) other;
		return new EqualsBuilder()
			.append(getType(), castOther.getType())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getType())
			.toHashCode();
	}
}
