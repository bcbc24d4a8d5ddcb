/*
 * Records one review entry: the reviewer's employee id, user name and comment text. toString,
 * equals and hashCode all read employeeId through its getter and nothing else. As a result, two
 * entries from the same employee with different comments count as the same object in sets and
 * maps.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ECNReview extends PO implements Serializable {

	private String employeeId = "";
	private String userName = "";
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
	 * Returns false for null or for any non-ECNReview, since instanceof fails for both; a subclass
	 * instance with the same employeeId compares equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ECNReview)) return false;
		ECNReview castOther = (ECNReview) other;
		return new EqualsBuilder()
			.append(this.getEmployeeId(), castOther.getEmployeeId())
			.isEquals();
	}

	/**
	 * Keyed on the same field as equals, so changing employeeId on an entry already held in a
	 * HashSet leaves it filed under the old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getEmployeeId())
			.toHashCode();
	}
}
