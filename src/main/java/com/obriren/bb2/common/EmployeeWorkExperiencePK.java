/*
 * Composite key made of an employee id and a string ii, used by both work experience and training
 * rows. Equality and hashing use both parts, in the same order.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a work experience or training row of an employee.
 */
public class EmployeeWorkExperiencePK implements Serializable {

	private String employeeId = "";
	private String ii = "";

	/**
	 * The no-argument form leaves both parts as empty strings.
	 */
	public EmployeeWorkExperiencePK() {}

	/**
	 * Stores the arguments exactly as given, nulls included.
	 */
	public EmployeeWorkExperiencePK(String employeeId, String ii) {
		this.employeeId = employeeId;
		this.ii = ii;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getIi() {
		return ii;
	}

	public void setIi(String ii) {
		this.ii = ii;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("employeeId", getEmployeeId())
			.append("ii", getIi())
			.toString();
	}

	/**
	 * Both parts must match. For example, ("E1","3") equals ("E1","3") but not ("E1","4"), and a
	 * null part matches only null.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof EmployeeWorkExperiencePK) ) return false;
		EmployeeWorkExperiencePK castOther = (EmployeeWorkExperiencePK) other;
		return new EqualsBuilder()
			.append(this.getEmployeeId(), castOther.getEmployeeId())
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * Appends employeeId and then ii, the same order equals uses, so equal keys hash alike.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getEmployeeId())
			.append(getIi())
			.toHashCode();
	}
}
