/*
 * Composite key that pairs an eng group id with an employee id. equals, hashCode and toString read
 * both fields directly rather than through the getters.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class EngGroupUserPK implements Serializable
{
	private String engGroupId = "";
	private String empId = "";

	/** default constructor */
	public EngGroupUserPK() {}

	/**
	 * The group id comes first, then the employee id. Swapping the arguments builds a different
	 * key.
	 */
	public EngGroupUserPK(String engGroupId, String empId)
	{
		this.engGroupId = engGroupId;
		this.empId = empId;
	}

	public String getEngGroupId() {
		return engGroupId;
	}

	public void setEngGroupId(String engGroupId) {
		this.engGroupId = engGroupId;
	}

	public String getEmpId() {
		return empId;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("engGroupId", engGroupId)
			.append("empId", empId)
			.toString();
	}

	/**
	 * Keys match only when both ids match. For example, ("G1","E2") equals ("G1","E2") but not
	 * ("E2","G1").
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof EngGroupUserPK) ) return false;
		EngGroupUserPK castOther = (EngGroupUserPK) other;
		return new EqualsBuilder()
			.append(this.engGroupId, castOther.engGroupId)
			.append(this.empId, castOther.empId)
			.isEquals();
	}

	/**
	 * Uses the same field order as equals, so equal keys hash alike.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(engGroupId)
			.append(empId)
			.toHashCode();
	}
}
