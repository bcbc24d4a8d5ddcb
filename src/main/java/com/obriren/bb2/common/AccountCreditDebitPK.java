/*
 * Composite key made of an item number within a transaction number, used as the pk of the credit
 * and debit value objects. Equality and the hash code both use the two fields, so the key works in
 * hash maps and sets as long as neither field changes while the key is stored there.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The key of account credit debit: itemNumber, transactionNumber.
 */
public class AccountCreditDebitPK implements Serializable {

	private Integer itemNumber = new Integer(0);
	private String transactionNumber = "";

	/**
	 * Leaves the defaults of 0 and the empty string in place. HashCodeBuilder's default seeds then
	 * give this key a hash of (17*37+0)*37+0 = 23273.
	 */
	public AccountCreditDebitPK() {
	}

	public AccountCreditDebitPK(Integer itemNumber, String transactionNumber) {
		this.itemNumber = itemNumber;
		this.transactionNumber = transactionNumber;
	}

	public Integer getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Integer itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("itemNumber", getItemNumber())
			.append("transactionNumber", getTransactionNumber())
			.toString();
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountCreditDebitPK))
			return false;
		AccountCreditDebitPK castOther = (AccountCreditDebitPK) other;
		return new EqualsBuilder()
			.append(getItemNumber(), castOther.getItemNumber())
			.append(getTransactionNumber(), castOther.getTransactionNumber())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getItemNumber())
			.append(getTransactionNumber())
			.toHashCode();
	}
}
