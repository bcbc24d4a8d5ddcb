/*
 * Pairs a user, a system name and a reference id with a role and a permission, each given as an id
 * and a name. It is a plain serializable holder with no equals or hashCode, so two rows holding
 * the same values are still distinct objects; every field starts as an empty string.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class UserRolePermissionListResult implements Serializable {

	private String userName = "";
	private String systemName = "";
	private String refId = "";
	private String roleId = "";
	private String roleName = "";
	private String permissionId = "";
	private String permissionName = "";

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getPermissionId() {
		return permissionId;
	}

	public void setPermissionId(String permissionId) {
		this.permissionId = permissionId;
	}

	public String getPermissionName() {
		return permissionName;
	}

	public void setPermissionName(String permissionName) {
		this.permissionName = permissionName;
	}
}
