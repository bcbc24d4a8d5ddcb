/*
 * Holds one user's display data for a user-and-employee view: names, department, contact fields
 * and a numeric type.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class BizBoxUserEmployeeResult implements Serializable {

	private String userName = "";
	private String systemUserName = "";
	/**
	 * An int with no initializer, so it reads as 0 until set.
	 */
	private int type;
	private String department = "";
	private String mobile = "";
	private String email = "";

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

	/**
	 * No equals or hashCode is declared here, so two results with equal fields are still distinct
	 * objects in sets and maps.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
