/*
 * Holds one employee's work order approval settings: a user name, an approval limit with a
 * currency, and a text flag about approving their own work orders. Every field starts non-null.
 * Identity rests on employeeId alone, since equals, hashCode and toString read nothing else, so
 * two records with the same id match even when their limits differ.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderApproval extends PO implements Serializable {

	private String employeeId = "";
	private String userName = "";
	/**
	 * Starts at zero, not null, so a caller reading it before any setter runs gets a usable value;
	 * the class never checks it against an amount or pairs it with currency.
	 */
	private BigDecimal approvalLimit = BigDecimal.ZERO;
	private String canApproveOwnWorkOrder = "";
	private String currency = "";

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

	public BigDecimal getApprovalLimit() {
		return approvalLimit;
	}

	public void setApprovalLimit(BigDecimal approvalLimit) {
		this.approvalLimit = approvalLimit;
	}

	public String getCanApproveOwnWorkOrder() {
		return canApproveOwnWorkOrder;
	}

	public void setCanApproveOwnWorkOrder(String canApproveOwnWorkOrder) {
		this.canApproveOwnWorkOrder = canApproveOwnWorkOrder;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("employeeId", getEmployeeId())
			.toString();
	}

	/**
	 * A null argument fails the instanceof test and returns false; a subclass instance passes it,
	 * so equality can hold across types.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WorkOrderApproval)) return false;
		WorkOrderApproval castOther = (WorkOrderApproval) other;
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
