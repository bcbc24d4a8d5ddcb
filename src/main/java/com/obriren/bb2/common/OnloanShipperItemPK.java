/*
 * A two-part key for an on-loan shipper line: the shipper number and the item number within it.
 * Both parts feed equals, hashCode and toString, so two keys match only when both strings match.
 * OnloanShipperItemVO stores one of these as its pk field.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OnloanShipperItemPK implements Serializable
{

	private String lnShipperNumber = "";
	private String lnShipperItemNumber = "";

	public OnloanShipperItemPK() {
	}

	/**
	 * Stores both parts as given, with no null or format check. The no-argument constructor
	 * instead leaves both parts as empty strings.
	 */
	public OnloanShipperItemPK(String lnShipperNumber, String lnShipperItemNumber) {
		this.lnShipperNumber = lnShipperNumber;
		this.lnShipperItemNumber = lnShipperItemNumber;
	}

	public String getLnShipperNumber() {
		return lnShipperNumber;
	}

	public void setLnShipperNumber(String lnShipperNumber) {
		this.lnShipperNumber = lnShipperNumber;
	}

	public String getLnShipperItemNumber() {
		return lnShipperItemNumber;
	}

	public void setLnShipperItemNumber(String lnShipperItemNumber) {
		this.lnShipperItemNumber = lnShipperItemNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("lnShipperNumber", getLnShipperNumber())
			.append("lnShipperItemNumber", getLnShipperItemNumber())
			.toString();
	}

	/**
	 * Compares the shipper number first and then the item number, each with String.equals. A null
	 * part equals only a null part.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OnloanShipperItemPK)) return false;
		OnloanShipperItemPK castOther = (OnloanShipperItemPK) other;
		return new EqualsBuilder()
			.append(this.getLnShipperNumber(), castOther.getLnShipperNumber())
			.append(this.getLnShipperItemNumber(), castOther.getLnShipperItemNumber())
			.isEquals();
	}

	/**
	 * The hash is (17*37 + shipper hash)*37 + item hash; with both parts null that is 629*37 =
	 * 23273. Changing either part after the key has been placed in a hashed collection leaves it
	 * under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getLnShipperNumber())
			.append(getLnShipperItemNumber())
			.toHashCode();
	}
}
