/*
 * Composite key of a receiver line, built from a receiver number and a line number; equals,
 * hashCode and toString all use both parts in that order.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OnloanReceiverItemPK implements Serializable
{

	private String receiverNumber = "";
	private String receiverItemNumber = "";

	public OnloanReceiverItemPK() {
	}

	/**
	 * Stores both parts as given, nulls included, while the no-argument constructor leaves both as
	 * empty strings.
	 */
	public OnloanReceiverItemPK(String receiverNumber, String receiverItemNumber) {
		this.receiverNumber = receiverNumber;
		this.receiverItemNumber = receiverItemNumber;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getReceiverItemNumber() {
		return receiverItemNumber;
	}

	public void setReceiverItemNumber(String receiverItemNumber) {
		this.receiverItemNumber = receiverItemNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("receiverNumber", getReceiverNumber())
			.append("receiverItemNumber", getReceiverItemNumber())
			.toString();
	}

	/**
	 * True only for another OnloanReceiverItemPK whose two parts both match; a null part matches
	 * only another null part.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OnloanReceiverItemPK)) return false;
		OnloanReceiverItemPK castOther = (OnloanReceiverItemPK) other;
		return new EqualsBuilder()
			.append(this.getReceiverNumber(), castOther.getReceiverNumber())
			.append(this.getReceiverItemNumber(), castOther.getReceiverItemNumber())
			.isEquals();
	}

	/**
	 * Order matters here: the hash is (17*37 + hash of receiverNumber)*37 + hash of
	 * receiverItemNumber, so swapping the two values usually changes the result.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getReceiverNumber())
			.append(getReceiverItemNumber())
			.toHashCode();
	}
}
