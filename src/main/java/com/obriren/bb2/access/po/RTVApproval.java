/*
 * Holds an employeeID-keyed record of a user name, an approval limit with its currency string, a
 * String flag and comments, where equals, hashCode and toString use only employeeID read through
 * getEmployeeID(), so a subclass that overrides that getter also changes identity.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RTVApproval extends PO implements Serializable {

	private String employeeID = "";
	private String userName = "";
	/**
	 * Defaults to BigDecimal.ZERO, so a fresh entry reports a zero limit rather than null. No
	 * check here keeps it non-negative or ties it to currency.
	 */
	private BigDecimal approvalLimit = BigDecimal.ZERO;
	private String currency = "";
	/**
	 * A String, not a boolean, and this class does not check which values it accepts.
	 */
	private String canApproveOwnRTV = "";
	private String comments = "";

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public BigDecimal getApprovalLimit() {
		return approvalLimit;
	}

	public void setApprovalLimit(BigDecimal approvalLimit) {
		this.approvalLimit = approvalLimit;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCanApproveOwnRTV() {
		return canApproveOwnRTV;
	}

	public void setCanApproveOwnRTV(String canApproveOwnRTV) {
		this.canApproveOwnRTV = canApproveOwnRTV;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("employeeID", getEmployeeID())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof RTVApproval)) return false;
		RTVApproval castOther = (RTVApproval) other;
		return new EqualsBuilder()
			.append(this.getEmployeeID(), castOther.getEmployeeID())
			.isEquals();
	}

	/**
	 * Matches equals by hashing only employeeID; for example, an id of "A" gives 17 times 37 plus
	 * 65, which is 694.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getEmployeeID())
			.toHashCode();
	}
}
