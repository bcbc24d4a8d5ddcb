/*
 * Records, for each employee id, whether that employee may approve their own work instructions,
 * with free comments. equals, hashCode and toString go by employeeId alone, so a set of these
 * keeps at most one entry per id, whatever the flag or comments say.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkInstructionApprovalVO extends VO implements Serializable {

	/**
	 * Starts empty rather than null, so an instance never given an id equals every other instance
	 * whose id is still the empty string.
	 */
	private String employeeId = "";
	/**
	 * Primitive boolean, so it is false until set.
	 */
	private boolean canApproveOwnWorkInstruction;
	private String comments = "";

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public boolean isCanApproveOwnWorkInstruction() {
		return canApproveOwnWorkInstruction;
	}

	public void setCanApproveOwnWorkInstruction(boolean canApproveOwnWorkInstruction) {
		this.canApproveOwnWorkInstruction = canApproveOwnWorkInstruction;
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
	 * instanceof is false for null, so equals(null) returns false without a separate null check.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WorkInstructionApprovalVO)) return false;
		WorkInstructionApprovalVO castOther = (WorkInstructionApprovalVO) other;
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
