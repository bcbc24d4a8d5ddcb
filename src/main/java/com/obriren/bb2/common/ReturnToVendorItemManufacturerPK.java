/*
 * Holds a three-part return-to-vendor manufacturer key with value equality. Unlike the RMA key
 * classes, toString, equals and hashCode read the fields through their getters. A subclass that
 * overrides a getter therefore changes how keys print, compare and hash.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ReturnToVendorItemManufacturerPK implements Serializable {

	private String returnToVendorNumber = "";
	private String returnToVendorItemNumber = "";
	/**
	 * This starts null, unlike the two strings, and as a Byte it holds only -128 to 127.
	 */
	private Byte itemNumber;

	public ReturnToVendorItemManufacturerPK() {
	}

	public String getReturnToVendorNumber() {
		return returnToVendorNumber;
	}

	public void setReturnToVendorNumber(String returnToVendorNumber) {
		this.returnToVendorNumber = returnToVendorNumber;
	}

	public String getReturnToVendorItemNumber() {
		return returnToVendorItemNumber;
	}

	public void setReturnToVendorItemNumber(String returnToVendorItemNumber) {
		this.returnToVendorItemNumber = returnToVendorItemNumber;
	}

	public Byte getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Byte itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("returnToVendorNumber", getReturnToVendorNumber())
			.append("returnToVendorItemNumber", getReturnToVendorItemNumber())
			.append("itemNumber", getItemNumber())
			.toString();
	}

	/**
	 * A null argument returns false. Otherwise all three getter values must match, with two nulls
	 * counting as equal and one null as unequal, so an unset itemNumber matches only another unset
	 * one.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ReturnToVendorItemManufacturerPK)) return false;
		ReturnToVendorItemManufacturerPK castOther = (ReturnToVendorItemManufacturerPK) other;
		return new EqualsBuilder()
			.append(this.getReturnToVendorNumber(), castOther.getReturnToVendorNumber())
			.append(this.getReturnToVendorItemNumber(), castOther.getReturnToVendorItemNumber())
			.append(this.getItemNumber(), castOther.getItemNumber())
			.isEquals();
	}

	/**
	 * This must read the same getters, in the same order, as equals. With all three values null
	 * the result is ((17*37)*37)*37 = 861101.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getReturnToVendorNumber())
			.append(getReturnToVendorItemNumber())
			.append(getItemNumber())
			.toHashCode();
	}
}
