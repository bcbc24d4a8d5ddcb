/*
 * Carries one salesman's record: personal and work contact data, addresses, employment and login
 * details, and a Swing picture. Every method only stores or returns a field except toString,
 * equals and hashCode. Those three rest on the int salesmanId alone, so the other fields never
 * affect equality or hashing.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import javax.swing.ImageIcon;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SalesmanVO extends VO implements Serializable
{
	/**
	 * A primitive int that defaults to 0. Every new SalesmanVO equals every other one until an id
	 * is set, and toString shows 0.
	 */
	private int salesmanId;
	/**
	 * address1, address2, homeAddress and workAddress are separate fields. Setting one never fills
	 * or clears another.
	 */
	private String address1 = "";
	private String address2 = "";
	private String city = "";
	private String comments = "";
	private String companyUnitId = "";
	private String country = "";
	private String department = "";
	private String email = "";
	private String emergencyContact = "";
	private String extension = "";
	private String firstName = "";
	private String homeAddress = "";
	private String homePhone = "";
	/**
	 * Null until set. lastChangeDate and lastChangeUser are not updated by any setter here.
	 */
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String lastName = "";
	private String phone = "";
	/**
	 * A javax.swing.ImageIcon that stays null until set. It ties this class to Swing even where no
	 * UI is used.
	 */
	private ImageIcon picture;
	/**
	 * Kept as free text and not interpreted anywhere in this class.
	 */
	private String securityLevel = "";
	/**
	 * Null until set, like lastChangeDate.
	 */
	private Date startDate;
	private String state = "";
	/**
	 * A plain string. The class defines no allowed values for it.
	 */
	private String status = "";
	/**
	 * Stored independently of firstName and lastName, and not used in equality.
	 */
	private String userName = "";
	private String wifeName = "";
	private String workAddress = "";
	private String zip = "";

	public SalesmanVO() {}

	public int getSalesmanId() {
		return salesmanId;
	}

	public void setSalesmanId(int salesmanId) {
		this.salesmanId = salesmanId;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmergencyContact() {
		return emergencyContact;
	}

	public void setEmergencyContact(String emergencyContact) {
		this.emergencyContact = emergencyContact;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getHomeAddress() {
		return homeAddress;
	}

	public void setHomeAddress(String homeAddress) {
		this.homeAddress = homeAddress;
	}

	public String getHomePhone() {
		return homePhone;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public ImageIcon getPicture() {
		return picture;
	}

	public void setPicture(ImageIcon picture) {
		this.picture = picture;
	}

	public String getSecurityLevel() {
		return securityLevel;
	}

	public void setSecurityLevel(String securityLevel) {
		this.securityLevel = securityLevel;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getWifeName() {
		return wifeName;
	}

	public void setWifeName(String wifeName) {
		this.wifeName = wifeName;
	}

	public String getWorkAddress() {
		return workAddress;
	}

	public void setWorkAddress(String workAddress) {
		this.workAddress = workAddress;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	/**
	 * Shows only the id. Names, contact details and the picture stay out of the output.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("salesmanId", salesmanId)
			.toString();
	}

	/**
	 * The ids are compared as ints. A null or non-SalesmanVO argument fails the instanceof test
	 * and returns false.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof SalesmanVO) ) return false;
		SalesmanVO castOther = (SalesmanVO) other;
		return new EqualsBuilder()
			.append(this.salesmanId, castOther.salesmanId)
			.isEquals();
	}

	/**
	 * Hashes the same int that equals compares. Changing salesmanId while the object is in a
	 * hashed collection leaves it under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(salesmanId)
			.toHashCode();
	}
}
