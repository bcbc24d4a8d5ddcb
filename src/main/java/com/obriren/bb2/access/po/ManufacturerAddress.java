/*
 * Holds one manufacturer address record: a string id, a deleted flag, change-stamp fields, postal
 * and contact strings, and two sets of related objects. Every string starts as "" and both sets
 * start empty, so a fresh instance reads no nulls except lastChangeDate. Equality, hash and
 * toString rest on id alone, so records that differ only in other fields compare equal and hash
 * alike.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ManufacturerAddress extends PO implements Serializable {

	/**
	 * Key for equals and hashCode. It starts as "", so two new addresses compare equal and both
	 * hash to 629: "" has hash code 0, and HashCodeBuilder computes 17 * 37 + 0.
	 */
	private String id = "";
	/**
	 * Plain flag. Nothing here filters on it, so deleted records still compare by id like any
	 * other.
	 */
	private boolean deleted;
	private String lastChangeUser = "";
	/**
	 * Null until set. No setter in this class stamps it or lastChangeUser, so both change only
	 * when set directly.
	 */
	private Date lastChangeDate;
	private String name = "";
	private String addressOne = "";
	private String addressTwo = "";
	private String city = "";
	private String state = "";
	private String zip = "";
	private String country = "";
	private String countryCode = "";
	private String phone = "";
	private String phone2 = "";
	private String fax = "";
	private String email = "";
	private String webSite = "";
	private String origin = "";
	private String comments = "";
	/**
	 * Raw set, so nothing here checks the element type. The getter returns this same set, so
	 * adding to the returned set changes this address.
	 */
	private Set contacts = new HashSet();
	private Set multiDescription = new HashSet();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone2() {
		return phone2;
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWebSite() {
		return webSite;
	}

	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Set getContacts() {
		return contacts;
	}

	public void setContacts(Set contacts) {
		this.contacts = contacts;
	}

	public Set getMultiDescription() {
		return multiDescription;
	}

	/**
	 * Stores the given set itself. A null argument replaces the empty default, after which
	 * getMultiDescription returns null.
	 */
	public void setMultiDescription(Set multiDescription) {
		this.multiDescription = multiDescription;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", getId())
			.toString();
	}

	/**
	 * The instanceof check returns false for null and for other types, but accepts subclasses of
	 * ManufacturerAddress.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ManufacturerAddress)) return false;
		ManufacturerAddress castOther = (ManufacturerAddress) other;
		return new EqualsBuilder()
			.append(this.getId(), castOther.getId())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getId())
			.toHashCode();
	}
}
