/*
 * Holds a payment record's name and check account number as mutable properties, both starting as
 * empty strings rather than null. Only paymentName takes part in equals, hashCode and toString, so
 * two instances that differ just in checkAccountNumber compare equal and hash alike.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Payment extends PO implements Serializable {

	private String paymentName = "";
	private String checkAccountNumber = "";

	public String getPaymentName() {
		return paymentName;
	}

	public void setPaymentName(String paymentName) {
		this.paymentName = paymentName;
	}

	public String getCheckAccountNumber() {
		return checkAccountNumber;
	}

	public void setCheckAccountNumber(String checkAccountNumber) {
		this.checkAccountNumber = checkAccountNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("paymentName", paymentName)
			.toString();
	}

	/**
	 * Equality is keyed on paymentName alone; the instanceof test rejects null and accepts
	 * subclass instances.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof Payment)) return false;
		Payment castOther = (Payment) other;
		return new EqualsBuilder()
			.append(paymentName, castOther.paymentName)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(paymentName)
			.toHashCode();
	}
}
