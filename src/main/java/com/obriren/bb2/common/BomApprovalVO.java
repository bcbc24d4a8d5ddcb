/*
 * Carries one bill approval entry: the comments, the approving employee and user, and whether that
 * approver may approve a bill they raised themselves.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class BomApprovalVO extends VO implements Serializable
{
	private String comments = "";
	private String employeeId = "";
	private String userName = "";
	/**
	 * Defaults to false, so approval of one's own bill is off unless set.
	 */
	private boolean canApproveOwnBom;

	/** default constructor */
	public BomApprovalVO() {}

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

	public boolean isCanApproveOwnBom() {
		return canApproveOwnBom;
	}

	public void setCanApproveOwnBom(boolean canApproveOwnBom) {
		this.canApproveOwnBom = canApproveOwnBom;
	}

	/**
	 * Prints all four fields; equals and hashCode are not overridden here.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("comments", comments)
			.append("employeeId", employeeId)
			.append("userName", userName)
			.append("canApproveOwnBom", canApproveOwnBom)
			.toString();
	}
}
