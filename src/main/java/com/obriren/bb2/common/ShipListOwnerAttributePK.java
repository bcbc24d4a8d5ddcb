/*
 * Composite key of an owner attribute: an owner name plus a Byte named ii. Equality and hash use
 * both fields in the same order.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ShipListOwnerAttributePK implements Serializable {

	private String ownerName = "";
	/**
	 * Boxed, so it may be null. The no-argument constructor leaves it null, while the owner name
	 * starts empty.
	 */
	private Byte ii;

	public ShipListOwnerAttributePK() {
	}

	public ShipListOwnerAttributePK(String ownerName, Byte ii) {
		this.ownerName = ownerName;
		this.ii = ii;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public Byte getIi() {
		return ii;
	}

	public void setIi(Byte ii) {
		this.ii = ii;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("ownerName", getOwnerName())
			.append("ii", getIi())
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof ShipListOwnerAttributePK) ) return false;
		ShipListOwnerAttributePK castOther = (ShipListOwnerAttributePK) other;
		// Byte values are compared with equals, so two separately boxed Bytes of the same value
		// still match. Two null ii values also match.
		return new EqualsBuilder()
			.append(this.getOwnerName(), castOther.getOwnerName())
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getOwnerName())
			.append(getIi())
			.toHashCode();
	}
}
