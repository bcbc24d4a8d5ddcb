/*
 * Two-part key made of a message number and an item number. Equals and hashCode both read the two
 * parts in the same order, so the key behaves as a value in maps and sets.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RfqMessageItemPK implements Serializable {

	private String rfqMessageNumber = "";
	private String itemNumber = "";

	/**
	 * The no-argument form leaves both parts as empty strings, not null.
	 */
	public RfqMessageItemPK() {
	}

	public RfqMessageItemPK(String rfqMessageNumber, String itemNumber) {
		this.rfqMessageNumber = rfqMessageNumber;
		this.itemNumber = itemNumber;
	}

	public String getRfqMessageNumber() {
		return rfqMessageNumber;
	}

	public void setRfqMessageNumber(String rfqMessageNumber) {
		this.rfqMessageNumber = rfqMessageNumber;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("rfqMessageNumber", getRfqMessageNumber())
			.append("itemNumber", getItemNumber())
			.toString();
	}

	/**
	 * Both parts must match. EqualsBuilder counts two nulls in the same part as a match, so a key
	 * built with nulls equals another key built the same way.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof RfqMessageItemPK)) return false;
		RfqMessageItemPK castOther = (RfqMessageItemPK) other;
		return new EqualsBuilder()
			.append(this.getRfqMessageNumber(), castOther.getRfqMessageNumber())
			.append(this.getItemNumber(), castOther.getItemNumber())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getRfqMessageNumber())
			.append(getItemNumber())
			.toHashCode();
	}
}
