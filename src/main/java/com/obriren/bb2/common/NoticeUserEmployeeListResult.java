/*
 * Carries one user and employee contact row as nine strings that all start empty and are filled
 * through the setters. There are no identity methods, so rows compare by reference and duplicate
 * rows stay distinct in a set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * One group user with the contact columns of its employee; filled by alias from UserGroupDao.findNoticeUserEmployee.
 */
public class NoticeUserEmployeeListResult implements Serializable {

	/**
	 * userName and systemUserName are separate strings, and nothing here keeps them in step or
	 * derives one from the other.
	 */
	private String userName = "";
	private String systemUserName = "";
	private String employeeId = "";
	private String department = "";
	/**
	 * The four contact fields are free strings with no format check, so readers must handle empty
	 * values.
	 */
	private String phone = "";
	private String email = "";
	private String mobile = "";
	private String homePhone = "";
	private String description = "";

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

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getHomePhone() {
		return homePhone;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
