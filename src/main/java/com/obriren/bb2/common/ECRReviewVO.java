/*
 * Holds one review entry with the reviewer's employee id, user name and comments, all three
 * starting as "" and stored by setters as given.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class ECRReviewVO extends VO implements Serializable
{
	private String comments = "";
	private String employeeId = "";
	private String userName = "";

	/** default constructor */
	public ECRReviewVO() {}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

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

	/**
	 * Prints every field; a null field shows as <null> in ToStringBuilder's default style.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("comments", comments)
			.append("employeeId", employeeId)
			.append("userName", userName)
			.toString();
	}
}
