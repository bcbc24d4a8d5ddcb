/*
 * Serializable two-part key pairing a shipper number with an item number, compared, hashed and
 * printed on both parts through Commons Lang builders.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RtvShipperItemPK implements Serializable
{

	private String rtvShipperNumber = "";
	private String rtvShipperItemNumber = "";

	/**
	 * Leaves both parts as empty strings, so two keys built this way are equal.
	 */
	public RtvShipperItemPK() {
	}

	public RtvShipperItemPK(String rtvShipperNumber, String rtvShipperItemNumber) {
		this.rtvShipperNumber = rtvShipperNumber;
		this.rtvShipperItemNumber = rtvShipperItemNumber;
	}

	public String getRtvShipperNumber() {
		return rtvShipperNumber;
	}

	public void setRtvShipperNumber(String rtvShipperNumber) {
		this.rtvShipperNumber = rtvShipperNumber;
	}

	public String getRtvShipperItemNumber() {
		return rtvShipperItemNumber;
	}

	public void setRtvShipperItemNumber(String rtvShipperItemNumber) {
		this.rtvShipperItemNumber = rtvShipperItemNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("rtvShipperNumber", getRtvShipperNumber())
			.append("rtvShipperItemNumber", getRtvShipperItemNumber())
			.toString();
	}

	/**
	 * Both parts must match; null is rejected by instanceof, and a null part equals only another
	 * null part.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof RtvShipperItemPK)) return false;
		RtvShipperItemPK castOther = (RtvShipperItemPK) other;
		return new EqualsBuilder()
			.append(this.getRtvShipperNumber(), castOther.getRtvShipperNumber())
			.append(this.getRtvShipperItemNumber(), castOther.getRtvShipperItemNumber())
			.isEquals();
	}

	/**
	 * For parts "A" and "B" (hashes 65 and 66): (17*37+65)*37+66 = 25744, so the same pair always
	 * lands in the same bucket.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getRtvShipperNumber())
			.append(getRtvShipperItemNumber())
			.toHashCode();
	}
}
