/*
 * Holds a two-part key of RMA number and RMA item number, with equality, hashing and printing all
 * built from both fields in the same order.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ReturnMaterialAuthorizationItemPK implements Serializable
{
	private String rmaNumber = "";
	private String rmaItemNumber = "";

	public ReturnMaterialAuthorizationItemPK() {}

	/**
	 * The arguments are stored as given, so passing null replaces the empty-string defaults, and
	 * that field then equals only another null.
	 */
	public ReturnMaterialAuthorizationItemPK(String rmaNumber, String rmaItemNumber)
	{
		this.rmaNumber = rmaNumber;
		this.rmaItemNumber = rmaItemNumber;
	}

	public String getRmaNumber() {
		return rmaNumber;
	}

	public void setRmaNumber(String rmaNumber) {
		this.rmaNumber = rmaNumber;
	}

	public String getRmaItemNumber() {
		return rmaItemNumber;
	}

	public void setRmaItemNumber(String rmaItemNumber) {
		this.rmaItemNumber = rmaItemNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("rmaNumber", rmaNumber)
			.append("rmaItemNumber", rmaItemNumber)
			.toString();
	}

	/**
	 * A null argument or any foreign type returns false, and instances of subclasses pass the
	 * instanceof test. Equal keys need both strings equal by String.equals, so case and whitespace
	 * differences make keys different.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof ReturnMaterialAuthorizationItemPK) ) return false;
		ReturnMaterialAuthorizationItemPK castOther = (ReturnMaterialAuthorizationItemPK) other;
		return new EqualsBuilder()
			.append(this.rmaNumber, castOther.rmaNumber)
			.append(this.rmaItemNumber, castOther.rmaItemNumber)
			.isEquals();
	}

	/**
	 * This hashes the same two fields, in the same order, as equals. With both set to null the
	 * result is (17*37+0)*37+0 = 23273.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(rmaNumber)
			.append(rmaItemNumber)
			.toHashCode();
	}
}
