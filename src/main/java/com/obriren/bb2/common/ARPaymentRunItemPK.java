/*
 * Composite key of a payment run item, made of paymentRunNumber and arNumber, with equals,
 * hashCode and toString built from both parts. Both parts default to empty strings.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The key of AR payment run item: paymentRunNumber, arNumber.
 */
public class ARPaymentRunItemPK implements Serializable {

	private String paymentRunNumber = "";
	private String arNumber = "";

	public String getPaymentRunNumber() {
		return paymentRunNumber;
	}

	public void setPaymentRunNumber(String paymentRunNumber) {
		this.paymentRunNumber = paymentRunNumber;
	}

	public String getArNumber() {
		return arNumber;
	}

	public void setArNumber(String arNumber) {
		this.arNumber = arNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("paymentRunNumber", getPaymentRunNumber())
			.append("arNumber", getArNumber())
			.toString();
	}

	/**
	 * Keys are equal only when both parts match, so the same arNumber under two run numbers gives
	 * two distinct keys.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ARPaymentRunItemPK))
			return false;
		ARPaymentRunItemPK castOther = (ARPaymentRunItemPK) other;
		return new EqualsBuilder()
			.append(getPaymentRunNumber(), castOther.getPaymentRunNumber())
			.append(getArNumber(), castOther.getArNumber())
			.isEquals();
	}

	/**
	 * Appends the parts in the same order as equals, so equal keys get equal hashes; changing
	 * either part while the key sits in a hash set or map loses it.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPaymentRunNumber())
			.append(getArNumber())
			.toHashCode();
	}
}
