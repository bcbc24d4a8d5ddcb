/*
 * Serializable row holding one permission's id, name and description for a listing; it defines no
 * equals or hashCode of its own.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class PermissionListResult implements Serializable {

	/**
	 * All three fields start as empty strings, so an unset result reads back as "" rather than
	 * null; setters store null if given it.
	 */
	private String permissionId = "";
	private String permissionName = "";
	private String description = "";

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
