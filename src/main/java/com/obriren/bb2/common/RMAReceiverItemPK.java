/*
 * Composite key for a receiver line, made of receiverNumber and itemNumber. equals and hashCode
 * both use exactly these two values through the commons-lang builders, so equal keys always hash
 * alike and the key works in hash-based collections.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RMAReceiverItemPK implements Serializable
{

	private String receiverNumber = "";
	private String itemNumber = "";

	public RMAReceiverItemPK() {
	}

	public RMAReceiverItemPK(String receiverNumber, String itemNumber) {
		this.receiverNumber = receiverNumber;
		this.itemNumber = itemNumber;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("receiverNumber", getReceiverNumber())
			.append("itemNumber", getItemNumber())
			.toString();
	}

	/**
	 * Both parts are compared as strings: ("R1", "2") equals ("R1", "2") but not ("R1", "02").
	 * Null and other types fail the instanceof test. Changing either field after a key is stored
	 * in a HashSet or HashMap leaves it filed under its old hash.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof RMAReceiverItemPK)) return false;
		RMAReceiverItemPK castOther = (RMAReceiverItemPK) other;
		return new EqualsBuilder()
			.append(this.getReceiverNumber(), castOther.getReceiverNumber())
			.append(this.getItemNumber(), castOther.getItemNumber())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getReceiverNumber())
			.append(getItemNumber())
			.toHashCode();
	}
}
