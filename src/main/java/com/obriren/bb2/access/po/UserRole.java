/*
 * Joins one user name to one role id; the constructors only assign fields, and equals and hashCode
 * read the two fields in the same order so equal pairs hash alike.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A role granted to a login user; the pair of both names is the key.
 */
public class UserRole extends PO implements Serializable {

	private String userName = "";
	private String roleId = "";

	public UserRole() {
	}

	/**
	 * Stores both arguments as given, null included, with no validation.
	 */
	public UserRole(String userName, String roleId) {
		this.userName = userName;
		this.roleId = roleId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("userName", getUserName())
			.append("roleId", getRoleId())
			.toString();
	}

	/**
	 * Both fields must match, so one user holding two roles yields two unequal objects, e.g.
	 * ("a","x") and ("a","y").
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof UserRole) ) return false;
		UserRole castOther = (UserRole) other;
		return new EqualsBuilder()
			.append(this.getUserName(), castOther.getUserName())
			.append(this.getRoleId(), castOther.getRoleId())
			.isEquals();
	}

	/**
	 * Order matters: the result is (629 + userName.hashCode()) * 37 + roleId.hashCode(), so
	 * swapping the two values generally changes the hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getUserName())
			.append(getRoleId())
			.toHashCode();
	}
}
