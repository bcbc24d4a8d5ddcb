/*
 * Holds one approver record keyed by employeeId: equality, hash code and toString use that id
 * alone, while the user name, limit, currency, self-approval flag and comments are plain storage
 * with empty or zero defaults.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PurchaseOrderApproval extends PO implements Serializable {

	private String employeeId = "";
	private String userName = "";
	/**
	 * Defaults to BigDecimal.ZERO; nothing in this class compares any order amount against it or
	 * ties it to the currency field.
	 */
	private BigDecimal approveLimit = BigDecimal.ZERO;
	private String currency = "";
	/**
	 * Held as a String, not a boolean, so its values are whatever text callers store, starting
	 * empty.
	 */
	private String canApproveOwnPurchaseOrder = "";
	private String comments = "";

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public BigDecimal getApproveLimit() {
		return approveLimit;
	}

	public void setApproveLimit(BigDecimal approveLimit) {
		this.approveLimit = approveLimit;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCanApproveOwnPurchaseOrder() {
		return canApproveOwnPurchaseOrder;
	}

	public void setCanApproveOwnPurchaseOrder(String canApproveOwnPurchaseOrder) {
		this.canApproveOwnPurchaseOrder = canApproveOwnPurchaseOrder;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("employeeId", getEmployeeId())
			.toString();
	}

	/**
	 * Two records with the same employeeId are equal even when their limits, currencies or user
	 * names differ, so a HashSet keeps one per employee.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PurchaseOrderApproval)) return false;
		PurchaseOrderApproval castOther = (PurchaseOrderApproval) other;
		return new EqualsBuilder()
			.append(this.getEmployeeId(), castOther.getEmployeeId())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getEmployeeId())
			.toHashCode();
	}
}
