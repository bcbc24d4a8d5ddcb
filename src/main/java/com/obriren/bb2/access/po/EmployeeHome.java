/*
 * Holds one employee's home details: an address text plus two address lines, city, state, zip,
 * country, home phone, spouse name, emergency contact and a comment. All fields are strings that
 * start empty, and the setters store values unchecked. Identity rests on id alone through
 * toString, equals and hashCode. Two records with the same id but different addresses therefore
 * count as one entry in sets and maps.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class EmployeeHome extends PO implements Serializable {

	/**
	 * This is the sole key for equality and hashing; no format or length is enforced.
	 */
	private String id = "";
	/**
	 * Kept as a separate value alongside addressOne and addressTwo; no method here joins or splits
	 * them.
	 */
	private String homeAddress = "";
	private String addressOne = "";
	private String addressTwo = "";
	private String city = "";
	private String state = "";
	private String zip = "";
	private String country = "";
	private String homePhone = "";
	private String spouseName = "";
	private String emergencyContact = "";
	private String comment = "";

	public String getId() {
		return id;
	}

	/**
	 * Changing id on an instance already inside a hashed collection leaves it filed under the old
	 * hash, where contains and remove no longer find it.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getHomeAddress() {
		return homeAddress;
	}

	public void setHomeAddress(String homeAddress) {
		this.homeAddress = homeAddress;
	}

	public String getAddressOne() {
		return addressOne;
	}

	public void setAddressOne(String addressOne) {
		this.addressOne = addressOne;
	}

	public String getAddressTwo() {
		return addressTwo;
	}

	public void setAddressTwo(String addressTwo) {
		this.addressTwo = addressTwo;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getHomePhone() {
		return homePhone;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	public String getSpouseName() {
		return spouseName;
	}

	public void setSpouseName(String spouseName) {
		this.spouseName = spouseName;
	}

	public String getEmergencyContact() {
		return emergencyContact;
	}

	public void setEmergencyContact(String emergencyContact) {
		this.emergencyContact = emergencyContact;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", getId())
			.toString();
	}

	/**
	 * Returns false for null and for other types; subclass instances with an equal id compare
	 * equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof EmployeeHome)) return false;
		EmployeeHome castOther = (EmployeeHome) other;
		return new EqualsBuilder()
			.append(this.getId(), castOther.getId())
			.isEquals();
	}

	/**
	 * Matches equals by hashing only id: with the builder's 17 and 37, the result is 629 plus
	 * id.hashCode().
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getId())
			.toHashCode();
	}
}
