/*
 * Two-part key for a receiver item, made of a receiver number and a receiver item number. equals
 * and hashCode compare both fields, and toString joins them with a dot.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class ReceiverItemPK implements Serializable {

	private String receiverItemNumber;

	private String receiverNumber;

	/**
	 * Constructor
	 */
	public ReceiverItemPK() {
	}

	//
	// Accessors
	//
	public void setReceiverItemNumber(String receiverItemNumber) {
		this.receiverItemNumber = receiverItemNumber;
	}

	public String getReceiverItemNumber() {
		return this.receiverItemNumber;
	}

	public void setReceiverNumber(String receiverNumber) {

		this.receiverNumber = receiverNumber;
	}

	public String getReceiverNumber() {
		return this.receiverNumber;
	}
	
	public String toString() {
		// Example: receiver R1 and item 3 give "R1.3"; an unset field prints as "null".
		return this.receiverNumber + "." + this.receiverItemNumber;
	}

	/**
	 * Overridden method to allow for comparisons of this object to others of
	 * it's kind.
	 */
	public boolean equals(Object other) {

		if (!(other instanceof ReceiverItemPK))
			return false;

		ReceiverItemPK castOther = (ReceiverItemPK) other;

		// Both fields must match, and null matches null.
		return new EqualsBuilder().append(this.getReceiverItemNumber(),
				castOther.getReceiverItemNumber()).append(
				this.getReceiverNumber(), castOther.getReceiverNumber())
				.isEquals();
	}

	/**
	 * Overridden method to provide a hash code for this object.
	 */
	public int hashCode() {
		// Hashes the same two fields as equals. Mutating either field while the key is in a hash
		// collection breaks lookups.
		return new HashCodeBuilder().append(this.getReceiverItemNumber())
				.append(this.getReceiverNumber()).toHashCode();
	}
}
