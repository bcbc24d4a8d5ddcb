/*
 * Two-part key of a packing box: a receiver number and an Integer box number. equals, hashCode and
 * toString all use both parts.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PrPackingBoxPK implements Serializable {

	private String pfReceiverNumber = "";
	/**
	 * No default, so the box number is null under the no-argument constructor, while the receiver
	 * number is "".
	 */
	private Integer packingBoxNumber;

	public PrPackingBoxPK() {
	}

	public PrPackingBoxPK(String pfReceiverNumber, Integer packingBoxNumber) {
		this.pfReceiverNumber = pfReceiverNumber;
		this.packingBoxNumber = packingBoxNumber;
	}

	public String getPfReceiverNumber() {
		return pfReceiverNumber;
	}

	public void setPfReceiverNumber(String pfReceiverNumber) {
		this.pfReceiverNumber = pfReceiverNumber;
	}

	public Integer getPackingBoxNumber() {
		return packingBoxNumber;
	}

	public void setPackingBoxNumber(Integer packingBoxNumber) {
		this.packingBoxNumber = packingBoxNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pfReceiverNumber", getPfReceiverNumber())
			.append("packingBoxNumber", getPackingBoxNumber())
			.toString();
	}

	/**
	 * Both parts must match: ("R1", 1) equals ("R1", 1) but not ("R1", 2). Two null box numbers
	 * count as equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PrPackingBoxPK)) return false;
		PrPackingBoxPK castOther = (PrPackingBoxPK) other;
		return new EqualsBuilder()
			.append(this.getPfReceiverNumber(), castOther.getPfReceiverNumber())
			.append(this.getPackingBoxNumber(), castOther.getPackingBoxNumber())
			.isEquals();
	}

	/**
	 * Hashes the same two parts as equals, so equal keys hash alike.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPfReceiverNumber())
			.append(getPackingBoxNumber())
			.toHashCode();
	}
}
