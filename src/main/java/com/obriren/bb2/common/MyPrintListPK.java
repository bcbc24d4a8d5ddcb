/*
 * Keys a print-list entry by order number and user name, with equality, hash and text form all
 * built from both.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of an entry of a user's print list: the order number and the user name.
 */
public class MyPrintListPK implements Serializable
{
	private String orderNumber = "";
	private String userName = "";

	/**
	 * Leaves both fields as empty strings; the setters fill them.
	 */
	public MyPrintListPK() {}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("orderNumber", orderNumber)
			.append("userName", userName)
			.toString();
	}

	/**
	 * Compares the fields directly rather than through getters, and both must match; a
	 * MyPrintListVO holding the same values is not equal, since the type check fails.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof MyPrintListPK) ) return false;
		MyPrintListPK castOther = (MyPrintListPK) other;
		return new EqualsBuilder()
			.append(this.orderNumber, castOther.orderNumber)
			.append(this.userName, castOther.userName)
			.isEquals();
	}

	/**
	 * Hashes the same pair as equals, so equal keys share a hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(orderNumber)
			.append(userName)
			.toHashCode();
	}
}
