/*
 * Two-part string key for an item of a purchase order message: the message number and the item
 * number. equals, hashCode and toString all use both parts, so it can serve as a hash key as long
 * as neither part changes.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PoMessageItemPK implements Serializable {

	/**
	 * Both start as empty strings with the no-arg constructor; the two-argument constructor stores
	 * its arguments unchanged, null included.
	 */
	private String poMessageNumber = "";
	private String itemNumber = "";

	public PoMessageItemPK() {
	}

	public PoMessageItemPK(String poMessageNumber, String itemNumber) {
		this.poMessageNumber = poMessageNumber;
		this.itemNumber = itemNumber;
	}

	public String getPoMessageNumber() {
		return poMessageNumber;
	}

	public void setPoMessageNumber(String poMessageNumber) {
		this.poMessageNumber = poMessageNumber;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("poMessageNumber", getPoMessageNumber())
			.append("itemNumber", getItemNumber())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof PoMessageItemPK)) return false;
		PoMessageItemPK castOther = (PoMessageItemPK) other;
		// Parts are compared as text, so item numbers "1" and "01" make different keys.
		return new EqualsBuilder()
			.append(this.getPoMessageNumber(), castOther.getPoMessageNumber())
			.append(this.getItemNumber(), castOther.getItemNumber())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPoMessageNumber())
			.append(getItemNumber())
			.toHashCode();
	}
}
