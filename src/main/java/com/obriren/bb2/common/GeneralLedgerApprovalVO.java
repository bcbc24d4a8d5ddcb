/*
 * Describes one user's approval entry: employee id, user name, an approval limit amount and
 * free-text comments, with bean accessors. Equality and hash code rest only on employeeId, so a
 * set or map of these objects holds at most one entry per employee id, whatever the limit or
 * comments.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class GeneralLedgerApprovalVO extends VO implements Serializable {

	public static final String ORDER_BY_EMPLOYEEID = "employeeId";
	public static final String ORDER_BY_USERNAME = "userName";
	public static final String ORDER_BY_APPROVELIMIT = "approveLimit";
	public static final String ORDER_BY_COMMENTS = "comments";

	private String employeeId = "";
	private String userName = "";
	private BigDecimal approveLimit = BigDecimal.ZERO;
	/**
	 * Comments has no initializer and stays null until set, whereas the other string fields start
	 * empty and approveLimit starts at zero.
	 */
	private String comments;

	/**
	 * @return the approveLimit
	 */
	public BigDecimal getApproveLimit() {
		return approveLimit;
	}

	/**
	 * @param approveLimit
	 *            the approveLimit to set
	 */
	public void setApproveLimit(BigDecimal approveLimit) {
		this.approveLimit = approveLimit;
	}

	/**
	 * @return the comments
	 */
	public String getComments() {
		return comments;
	}

	/**
	 * @param comments
	 *            the comments to set
	 */
	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * @return the employeeId
	 */
	public String getEmployeeId() {
		return employeeId;
	}

	/**
	 * @param employeeId
	 *            the employeeId to set
	 */
	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName
	 *            the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public boolean equals(Object other) {
		// The identity check returns early; otherwise the result is decided by comparing
		// employeeId alone, where two null ids also count as equal.
		if (this == other) {
			return true;
		}
		if (!(other instanceof GeneralLedgerApprovalVO)) {
			return false;
		}
		GeneralLedgerApprovalVO castOther = (GeneralLedgerApprovalVO) other;
		return new EqualsBuilder().append(getEmployeeId(), castOther.getEmployeeId()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getEmployeeId()).toHashCode();
	}
}
