/*
 * Serializable, mutable record of one employee's RMA review settings, extending VO: employee id,
 * user name, a review limit with its currency, a flag kept as a string, and comments. Equality,
 * hashing and the string form use employeeID only.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RMAReviewVO extends VO implements Serializable
{
	private String employeeID = "";
	/**
	 * canReviewOwnRMA is held as a String, not a boolean, and this class never interprets its
	 * value.
	 */
	private String canReviewOwnRMA = "";
	private String comments = "";
	private String currency = "";
	private BigDecimal reviewLimit = BigDecimal.ZERO;
	private String userName = "";

	public RMAReviewVO() {}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}

	public String getCanReviewOwnRMA() {
		return canReviewOwnRMA;
	}

	public void setCanReviewOwnRMA(String canReviewOwnRMA) {
		this.canReviewOwnRMA = canReviewOwnRMA;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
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
			.append("employeeID", employeeID)
			.toString();
	}

	/**
	 * Reads the employeeID fields directly rather than through getters. Two records for one
	 * employee with reviewLimit 500 and 1000 are still equal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof RMAReviewVO) ) return false;
		RMAReviewVO castOther = (RMAReviewVO) other;
		return new EqualsBuilder()
			.append(this.employeeID, castOther.employeeID)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(employeeID)
			.toHashCode();
	}
}
