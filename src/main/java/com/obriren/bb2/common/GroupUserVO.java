/*
 * Links a GroupUserPK key to an employee id and a description. Only the key takes part in
 * equality, hashing and the string form.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class GroupUserVO extends VO implements Serializable {

	/**
	 * Starts as null. Two objects that both still have a null pk are equal.
	 */
	private GroupUserPK pk;
	private String employeeId = "";
	private String description = "";

	public GroupUserPK getPk() {
		return pk;
	}

	public void setPk(GroupUserPK pk) {
		this.pk = pk;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Prints only pk, which appears through GroupUserPK.toString with both the user name and the
	 * group.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	/**
	 * employeeId and description are ignored, so two records for the same name and group are equal
	 * even when those fields differ.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof GroupUserVO)) return false;
		GroupUserVO castOther = (GroupUserVO) other;
		return new EqualsBuilder()
			.append(pk, castOther.pk)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
