/*
 * Holds one row of a user list: the names, department, numeric status and type, and a locked flag.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class BizboxUserListResult implements Serializable {

	private String userName = "";
	private String systemUserName = "";
	private String department = "";
	/**
	 * status and type default to 0 and locked to false until set, so an unset row reads as
	 * unlocked.
	 */
	private int status;
	private int type;
	/**
	 * No equals or hashCode is declared here, so rows compare by object identity.
	 */
	private boolean locked;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSystemUserName() {
		return systemUserName;
	}

	public void setSystemUserName(String systemUserName) {
		this.systemUserName = systemUserName;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}
}
