/*
 * Forms a composite key for one work sheet item from an employee id, cart type, work sheet number
 * and item number. Equality and hash code both use all four parts, so two keys match only when
 * every part matches. An instance can be built empty and filled by the setters, or in one step by
 * the four-argument constructor.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderWorkSheetItemPK implements Serializable {

	private String employeeId = "";
	private String cartType = "";
	private Integer workSheetNumber;
	private Integer itemNumber;

	public WorkOrderWorkSheetItemPK() {}

	/**
	 * Stores the arguments as given, nulls included, replacing the empty-string defaults.
	 */
	public WorkOrderWorkSheetItemPK(String employeeId, String cartType, Integer workSheetNumber, Integer itemNumber) {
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
			.append("employeeId", employeeId)
			.append("cartType", cartType)
			.append("workSheetNumber", workSheetNumber)
			.append("itemNumber", itemNumber)
			.toString();
	}

	/**
	 * Compares all four parts in turn; a null other gives false, two nulls in the same part count
	 * as equal, and the Integer parts compare by value, so two separate Integer objects holding 7
	 * match.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof WorkOrderWorkSheetItemPK) ) return false;
		WorkOrderWorkSheetItemPK castOther = (WorkOrderWorkSheetItemPK) other;
		return new EqualsBuilder()
			.append(this.employeeId, castOther.employeeId)
			.append(this.cartType, castOther.cartType)
			.append(this.workSheetNumber, castOther.workSheetNumber)
			.append(this.itemNumber, castOther.itemNumber)
			.isEquals();
	}

	/**
	 * Hashes the same four parts in the same order as equals, so equal keys always hash alike;
	 * changing a part after the key is stored in a hash-based collection leaves it under the old
	 * hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(employeeId)
			.append(cartType)
			.append(workSheetNumber)
			.append(itemNumber)
			.toHashCode();
	}
}
