/*
 * Two-part key linking a role id to a permission id. Equals and hashCode compare and hash both
 * parts in the same order, which keeps equal keys on equal hashes.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RolePermissionPK implements Serializable {

	private String roleId = "";
	private String permissionId = "";

	/**
	 * The no-argument form leaves both ids as empty strings.
	 */
	public RolePermissionPK() {
	}

	public RolePermissionPK(String roleId, String permissionId) {
		this.roleId = roleId;
		this.permissionId = permissionId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getPermissionId() {
		return permissionId;
	}

	public void setPermissionId(String permissionId) {
		this.permissionId = permissionId;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("roleId", getRoleId())
			.append("permissionId", getPermissionId())
			.toString();
	}

	/**
	 * A key matches only when both ids match, so the same permission under two roles gives two
	 * distinct keys. Two null ids in the same position count as a match.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof RolePermissionPK) ) return false;
		RolePermissionPK castOther = (RolePermissionPK) other;
		return new EqualsBuilder()
			.append(this.getRoleId(), castOther.getRoleId())
			.append(this.getPermissionId(), castOther.getPermissionId())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getRoleId())
			.append(getPermissionId())
			.toHashCode();
	}
}
