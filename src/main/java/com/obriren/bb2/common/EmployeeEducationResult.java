/*
 * Carries one education row joined with the owning employee's user name, first name and last name,
 * as a flat serializable bean that is read and written only through its getters and setters. It
 * defines no equals, hashCode or toString, so two rows with the same values are still distinct
 * objects in any set or map.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

/**
 * An education row of an employee with the employee's names, as the education search lists it.
 */
public class EmployeeEducationResult implements Serializable {

	/**
	 * Key of the education row. It starts null, unlike the text fields below.
	 */
	private EmployeeEducationPK pk;
	/**
	 * Text fields start as empty strings, so each getter returns "" rather than null until a
	 * setter stores null.
	 */
	private String userName = "";
	private String firstName = "";
	private String lastName = "";
	/**
	 * Both dates start null and are stored exactly as given. Nothing here checks that fromDate
	 * comes before toDate.
	 */
	private Date fromDate;
	private Date toDate;
	private String city = "";
	private String college = "";
	private String degree = "";
	private String major = "";
	private String description = "";

	public EmployeeEducationPK getPk() {
		return pk;
	}

	public void setPk(EmployeeEducationPK pk) {
		this.pk = pk;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCollege() {
		return college;
	}

	public void setCollege(String college) {
		this.college = college;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
