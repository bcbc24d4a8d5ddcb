/*
 * A two-part key made of a user name and a user group, used as the pk of GroupUserVO. Equality,
 * hashing and toString all use both fields, so a key matches only when the name and the group both
 * match.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class GroupUserPK implements Serializable {

	private String userName = "";
	private String userGroup = "";

	public GroupUserPK() {
	}

	/**
	 * Stores both arguments as given, null included. The no-arg constructor instead leaves both
	 * fields as empty strings.
	 */
	public GroupUserPK(String userName, String userGroup) {
		this.userName = userName;
		this.userGroup = userGroup;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserGroup() {
		return userGroup;
	}

	public void setUserGroup(String userGroup) {
		this.userGroup = userGroup;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("userName", userName)
			.append("userGroup", userGroup)
			.toString();
	}

	/**
	 * The fields are compared pairwise and in order, so ("a","b") is not equal to ("b","a"). A
	 * null argument fails the instanceof test and gives false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof GroupUserPK)) return false;
		GroupUserPK castOther = (GroupUserPK) other;
		return new EqualsBuilder()
			.append(userName, castOther.userName)
			.append(userGroup, castOther.userGroup)
			.isEquals();
	}

	/**
	 * Hashes the same two fields in the same order as equals, so equal keys always give equal
	 * hashes.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(userName)
			.append(userGroup)
			.toHashCode();
	}
}
