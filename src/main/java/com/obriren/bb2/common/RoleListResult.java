/*
 * Flat row with a role's id, name, description and system flag. It has no equals or hashCode of
 * its own, so rows compare by reference.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class RoleListResult implements Serializable {

	private String roleId = "";
	private String roleName = "";
	private String description = "";
	/**
	 * This is a primitive boolean, so it reads false until set.
	 */
	private boolean system;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isSystem() {
		return system;
	}

	public void setSystem(boolean system) {
		this.system = system;
	}
}
