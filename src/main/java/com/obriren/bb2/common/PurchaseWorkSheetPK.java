/*
 * Identifies a purchase worksheet by employee id, cart type and worksheet number. Equality, hash
 * code and text form use those three values in the same order, so equal keys always produce the
 * same hash.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PurchaseWorkSheetPK implements Serializable {

	/**
	 * String parts default to empty, not null. new PurchaseWorkSheetPK() therefore does not equal
	 * new PurchaseWorkSheetPK(null, null, null).
	 */
	private String employeeId = "";
	private String cartType = "";
	private Integer workSheetNumber;

	public PurchaseWorkSheetPK() {
	}

	public PurchaseWorkSheetPK(String employeeId, String cartType, Integer workSheetNumber) {
		this.employeeId = employeeId;
		this.cartType = cartType;
		this.workSheetNumber = workSheetNumber;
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

	public String toString() {
		return new ToStringBuilder(this)
			.append("employeeId", getEmployeeId())
			.append("cartType", getCartType())
			.append("workSheetNumber", getWorkSheetNumber())
			.toString();
	}

	/**
	 * The instanceof test rejects null and every other type. This includes a
	 * PurchaseWorkSheetItemPK that carries the same three values plus an item number.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PurchaseWorkSheetPK)) return false;
		PurchaseWorkSheetPK castOther = (PurchaseWorkSheetPK) other;
		return new EqualsBuilder()
			.append(this.getEmployeeId(), castOther.getEmployeeId())
			.append(this.getCartType(), castOther.getCartType())
			.append(this.getWorkSheetNumber(), castOther.getWorkSheetNumber())
			.isEquals();
	}

	/**
	 * Mutating a part after the key is stored in a map changes this hash and hides the entry.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getEmployeeId())
			.append(getCartType())
			.append(getWorkSheetNumber())
			.toHashCode();
	}
}
