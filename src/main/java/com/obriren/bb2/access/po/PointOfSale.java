/*
 * Stores a point-of-sale record keyed by a string id, with customer, payment, account and print
 * settings, plus the last user to change it and a change count. Equality, hashing and the toString
 * text use id alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PointOfSale extends PO implements Serializable {

	private String id = "";
	private String customerID = "";
	private String payMethod = "";
	private String perDayDiffAccount = "";
	/**
	 * printAmount and lastChangeTimes are Integer fields that start null, so unboxing their getter
	 * results into int before they are set throws NullPointerException.
	 */
	private Integer printAmount;
	private String lastChangeUser = "";
	private Integer lastChangeTimes;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCustomerID() {
		return customerID;
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	public String getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	public String getPerDayDiffAccount() {
		return perDayDiffAccount;
	}

	public void setPerDayDiffAccount(String perDayDiffAccount) {
		this.perDayDiffAccount = perDayDiffAccount;
	}

	public Integer getPrintAmount() {
		return printAmount;
	}

	public void setPrintAmount(Integer printAmount) {
		this.printAmount = printAmount;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Integer getLastChangeTimes() {
		return lastChangeTimes;
	}

	public void setLastChangeTimes(Integer lastChangeTimes) {
		this.lastChangeTimes = lastChangeTimes;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", id)
			.toString();
	}

	public boolean equals(Object other) {
		// Example: two instances with id "P1" and different payMethod compare equal. Two instances
		// whose id was never assigned also compare equal, because both keep the same initial
		// value.
		if (!(other instanceof PointOfSale)) return false;
		PointOfSale castOther = (PointOfSale) other;
		return new EqualsBuilder()
			.append(id, castOther.id)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(id)
			.toHashCode();
	}
}
