/*
 * Holds a three-part key made of an RMA number, an RMA item number and a Byte item number, and
 * gives it value semantics. Two keys built separately from the same three parts therefore compare
 * equal and hash alike. Commons Lang builders visit the same three fields in the same order in
 * toString, equals and hashCode, which keeps equality and hashing consistent.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ReturnMaterialAuthorizationItemManufacturerPK implements Serializable
{
	private String rmaNumber = "";
	private String rmaItemNumber = "";
	/**
	 * Unlike the two strings this starts as null, and a Byte holds only -128 to 127, so larger
	 * item numbers can't be stored here.
	 */
	private Byte itemNumber;

	public ReturnMaterialAuthorizationItemManufacturerPK() {}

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

	public Byte getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Byte itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("rmaNumber", rmaNumber)
			.append("rmaItemNumber", rmaItemNumber)
			.append("itemNumber", itemNumber)
			.toString();
	}

	/**
	 * A null argument or any other type gives false, since instanceof is false for null.
	 * EqualsBuilder treats two null fields as equal and one null as unequal, so a key with no
	 * itemNumber matches only another key with no itemNumber and the same strings.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof ReturnMaterialAuthorizationItemManufacturerPK) ) return false;
		ReturnMaterialAuthorizationItemManufacturerPK castOther = (ReturnMaterialAuthorizationItemManufacturerPK) other;
		return new EqualsBuilder()
			.append(this.rmaNumber, castOther.rmaNumber)
			.append(this.rmaItemNumber, castOther.rmaItemNumber)
			.append(this.itemNumber, castOther.itemNumber)
			.isEquals();
	}

	/**
	 * This uses exactly the fields equals uses. HashCodeBuilder starts at 17, multiplies by 37 per
	 * field and adds 0 for null, so changing any field while the key sits in a HashSet or HashMap
	 * leaves it filed under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(rmaNumber)
			.append(rmaItemNumber)
			.append(itemNumber)
			.toHashCode();
	}
}
