/*
 * Holds one review setting per employee: a currency, a review limit, a string flag and a user
 * name, each read and written through plain accessors. Equality, hashing and the printed form all
 * rest on employeeId alone, so the other fields never affect them.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OnloanReview extends PO implements Serializable
{

	private String employeeId = "";
	private String currency = "";
	/**
	 * Starts at zero rather than null so a fresh record can be used as a number at once; passing
	 * null to the setter still replaces it.
	 */
	private BigDecimal reviewLimit = BigDecimal.ZERO;
	private String canReviewOwnOnloan = "";
	private String userName = "";

	public OnloanReview() {
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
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

	public String getCanReviewOwnOnloan() {
		return canReviewOwnOnloan;
	}

	public void setCanReviewOwnOnloan(String canReviewOwnOnloan) {
		this.canReviewOwnOnloan = canReviewOwnOnloan;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("employeeId", getEmployeeId())
			.toString();
	}

	/**
	 * Two reviews with the same employeeId are equal even when their limits or currencies differ,
	 * so a hashed set keeps only the first one added.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OnloanReview)) return false;
		OnloanReview castOther = (OnloanReview) other;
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
