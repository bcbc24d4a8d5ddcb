/*
 * Holds the four-part key of a purchase worksheet line: employee id, cart type, worksheet number
 * and item number. Equality, hash code and text form all read the four values through the getters
 * in the same order. Two keys that match on every part therefore act as one key in hash-based
 * collections.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PurchaseWorkSheetItemPK implements Serializable {

	/**
	 * String parts start empty rather than null. A key made with the no-argument constructor is
	 * therefore not equal to one built as new PurchaseWorkSheetItemPK(null, null, null, null),
	 * because "" and null differ in the comparison.
	 */
	private String employeeId = "";
	private String cartType = "";
	private Integer workSheetNumber;
	private Integer itemNumber;

	public PurchaseWorkSheetItemPK() {
	}

	public PurchaseWorkSheetItemPK(String employeeId, String cartType, Integer workSheetNumber, Integer itemNumber) {
		this.employeeId = employeeId;
		this.cartType = cartType;
		this.workSheetNumber = workSheetNumber;
		this.itemNumber = itemNumber;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getCartType() {
		return cartType;
	}

	public void setCartType(String cartType) {
		this.cartType = cartType;
	}

	public Integer getWorkSheetNumber() {
		return workSheetNumber;
	}

	public void setWorkSheetNumber(Integer workSheetNumber) {
		this.workSheetNumber = workSheetNumber;
	}

	public Integer getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Integer itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("employeeId", getEmployeeId())
			.append("cartType", getCartType())
			.append("workSheetNumber", getWorkSheetNumber())
			.append("itemNumber", getItemNumber())
			.toString();
	}

	/**
	 * The instanceof test returns false for null and for every other type. A PurchaseWorkSheetPK
	 * holding the same first three values is still unequal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PurchaseWorkSheetItemPK)) return false;
		PurchaseWorkSheetItemPK castOther = (PurchaseWorkSheetItemPK) other;
		return new EqualsBuilder()
			.append(this.getEmployeeId(), castOther.getEmployeeId())
			.append(this.getCartType(), castOther.getCartType())
			.append(this.getWorkSheetNumber(), castOther.getWorkSheetNumber())
			.append(this.getItemNumber(), castOther.getItemNumber())
			.isEquals();
	}

	/**
	 * Changing any part while the key sits in a HashSet or HashMap changes this hash, and the
	 * entry can no longer be found.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getEmployeeId())
			.append(getCartType())
			.append(getWorkSheetNumber())
			.append(getItemNumber())
			.toHashCode();
	}
}
