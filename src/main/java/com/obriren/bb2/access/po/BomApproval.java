/*
 * Holds one approval setting row: an employee id, a user name, comments and the canApproveOwnBom
 * flag. The class declares no equals or hashCode, so both are inherited from PO. Its toString
 * prints all four fields.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class BomApproval extends PO implements Serializable
{
	private String employeeId = "";
	private String comments = "";
	private String userName = "";
	/**
	 * Primitive boolean, so it defaults to false and can never be null.
	 */
	private boolean canApproveOwnBom;

	/** default constructor */
	public BomApproval() {}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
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

	public String toString() {
		return new ToStringBuilder(this)
			.append("employeeId", employeeId)
			.append("comments", comments)
			.append("userName", userName)
			.append("canApproveOwnBom", canApproveOwnBom)
			.toString();
	}
}
