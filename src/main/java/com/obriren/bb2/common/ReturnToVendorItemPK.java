/*
 * Holds a two-part return-to-vendor item key with value equality. All three of toString, equals
 * and hashCode read the fields through the getters in the same order, which keeps them consistent.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ReturnToVendorItemPK implements Serializable {

	private String returnToVendorNumber = "";
	private String returnToVendorItemNumber = "";

	public ReturnToVendorItemPK() {
	}

	/**
	 * The arguments are stored unchanged, so passing null overrides the empty-string defaults, and
	 * such a key equals only another key holding null in that position.
	 */
	public ReturnToVendorItemPK(String returnToVendorNumber, String returnToVendorItemNumber) {
		this.returnToVendorNumber = returnToVendorNumber;
		this.returnToVendorItemNumber = returnToVendorItemNumber;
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

	public String toString() {
		return new ToStringBuilder(this)
			.append("returnToVendorNumber", getReturnToVendorNumber())
			.append("returnToVendorItemNumber", getReturnToVendorItemNumber())
			.toString();
	}

	/**
	 * A null argument or any unrelated type returns false. Both getter values must be equal by
	 * String.equals, so "A1" and "a1" are different keys.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ReturnToVendorItemPK)) return false;
		ReturnToVendorItemPK castOther = (ReturnToVendorItemPK) other;
		return new EqualsBuilder()
			.append(this.getReturnToVendorNumber(), castOther.getReturnToVendorNumber())
			.append(this.getReturnToVendorItemNumber(), castOther.getReturnToVendorItemNumber())
			.isEquals();
	}

	/**
	 * This hashes the same two getters as equals; both null gives (17*37)*37 = 23273.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getReturnToVendorNumber())
			.append(getReturnToVendorItemNumber())
			.toHashCode();
	}
}
