/*
 * Joins a group and a user through a GroupUserPK key and carries an employeeId and a description.
 * toString, equals and hashCode all read pk only.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.GroupUserPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class GroupUser extends PO implements Serializable {

	private GroupUserPK pk;
	/**
	 * Not part of equality, so two entries with the same pk but different employee ids are still
	 * equal.
	 */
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

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Whether two keys match is decided by GroupUserPK's own equals. Two instances that both still
	 * have a null pk compare equal, because EqualsBuilder treats two nulls as equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof GroupUser)) return false;
		GroupUser castOther = (GroupUser) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
