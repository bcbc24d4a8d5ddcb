/*
 * Records one employee's sales order review settings: a flag string for reviewing their own
 * orders, a currency, a review limit starting at zero, and a user name. The employeeId field alone
 * decides equals, hashCode and toString, and it is read straight from the field rather than
 * through getters.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SalesOrderReview extends PO implements Serializable
{
	private String employeeId = "";
	/**
	 * Kept as a String, not a boolean, and the class does not check which values it holds.
	 */
	private String canReviewOwnSalesOrder = "";
	private String currency = "";
	/**
	 * The limit has no currency of its own; it is paired with the currency field only by sitting
	 * in the same record.
	 */
	private BigDecimal reviewLimit = BigDecimal.ZERO;
	private String userName = "";

	public SalesOrderReview() {}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getCanReviewOwnSalesOrder() {
		return canReviewOwnSalesOrder;
	}

	public void setCanReviewOwnSalesOrder(String canReviewOwnSalesOrder) {
		this.canReviewOwnSalesOrder = canReviewOwnSalesOrder;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getReviewLimit() {
		return reviewLimit;
	}

	public void setReviewLimit(BigDecimal reviewLimit) {
		this.reviewLimit = reviewLimit;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("employeeId", employeeId)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof SalesOrderReview) ) return false;
		SalesOrderReview castOther = (SalesOrderReview) other;
		return new EqualsBuilder()
			.append(this.employeeId, castOther.employeeId)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(employeeId)
			.toHashCode();
	}
}
