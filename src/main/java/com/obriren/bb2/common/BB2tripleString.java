/*
 * Value object that groups an account number, a currency and an address id. Its equals, hashCode
 * and toString are built from those three fields with Commons Lang builders, so two instances with
 * the same values act as the same map or set key.
 */
package com.obriren.bb2.common;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class BB2tripleString implements java.io.Serializable {

	/**
	 * Fields start empty, but the three-argument constructor and the setters store whatever they
	 * are given, null included.
	 */
	private String accountNumber = "";

	private String currency = "";

	private String addressId = "";

	public BB2tripleString(String accountNumber, String currency, String addressId) {
		super();
		this.accountNumber = accountNumber;
		this.currency = currency;
		this.addressId = addressId;
	}

	public BB2tripleString() {
		super();
	}

	/**
	 * @return Returns the accountNumber.
	 */
	public String getAccountNumber() {
		return accountNumber;
	}

	/**
	 * @param accountNumber
	 *            The accountNumber to set.
	 */
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	/**
	 * @return Returns the addressId.
	 */
	public String getAddressId() {
		return addressId;
	}

	/**
	 * @param addressId
	 *            The addressId to set.
	 */
	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	/**
	 * @return Returns the currency.
	 */
	public String getCurrency() {
		return currency;
	}

	/**
	 * @param currency
	 *            The currency to set.
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * Uses the builder's default style, of the form
	 * BB2tripleString@hash[accountNumber=...,currency=...,addressId=...].
	 */
	public String toString() {
		return new ToStringBuilder(this).append("accountNumber",
				getAccountNumber()).append("currency", getCurrency()).append(
				"addressId", getAddressId()).toString();
	}

	/**
	 * instanceof also rejects null, and it lets a subclass instance equal this one when the three
	 * fields match.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof BB2tripleString))
			return false;
		BB2tripleString castOther = (BB2tripleString) other;
		// EqualsBuilder treats two null fields as equal and a null against a non-null as unequal;
		// an empty string and null differ.
		return new EqualsBuilder().append(getAccountNumber(),
				castOther.getAccountNumber()).append(this.getCurrency(),
				castOther.getCurrency()).append(getAddressId(),
				castOther.getAddressId()).isEquals();
	}

	/**
	 * Appends the same fields in the same order as equals, which keeps the two consistent, so
	 * change both together. Changing a field while the object is a hash key puts it in the wrong
	 * bucket.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getAccountNumber()).append(
				getCurrency()).append(getAddressId()).toHashCode();
	}

}
