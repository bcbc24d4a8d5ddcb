/*
 * Holds one customer or vendor address record as a mutable bean. Every text field starts as an
 * empty string, so getters return "" rather than null until a caller passes null to a setter, and
 * the deleted flag starts false. Identity rests on id alone: equals and hashCode ignore every
 * other field. Two records that differ only in address, flags or deleted state therefore still
 * count as the same entry in sets and maps.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent customer vendor address info, identified by id; PVFactory copies it to and from
 * common.CustomerVendorAddressInfoVO by property name.
 */
public class CustomerVendorAddressInfo extends PO implements Serializable {

	/**
	 * String fields default to "" and setters store whatever they receive unchanged, with no
	 * trimming, length check or null guard.
	 */
	private String address = "";
	private String address2 = "";
	private String city = "";
	private String email = "";
	private String country = "";
	private String currency = "";
	private String fax = "";
	private String language = "";
	private String name = "";
	private String phone = "";
	private String state = "";
	private String zip = "";
	/**
	 * Sole key for equals and hashCode. Because it starts as "", two freshly built instances with
	 * no id set compare equal. Changing it while the object is a HashMap key or HashSet element
	 * leaves the object filed under its old hash.
	 */
	private String id = "";
	private String remitId = "";
	private String comments = "";
	private String criticalLevel = "";
	private String customerFlag = "";
	private String qualityStatus = "";
	private String vendorCategory = "";
	private String vendorFlag = "";
	private String salesCodeId = "";
	private String type = "";
	/**
	 * Primitive flag, so it is false on construction and can never be null; it plays no part in
	 * equality.
	 */
	private boolean deleted;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRemitId() {
		return remitId;
	}

	public void setRemitId(String remitId) {
		this.remitId = remitId;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCriticalLevel() {
		return criticalLevel;
	}

	public void setCriticalLevel(String criticalLevel) {
		this.criticalLevel = criticalLevel;
	}

	public String getCustomerFlag() {
		return customerFlag;
	}

	public void setCustomerFlag(String customerFlag) {
		this.customerFlag = customerFlag;
	}

	public String getQualityStatus() {
		return qualityStatus;
	}

	public void setQualityStatus(String qualityStatus) {
		this.qualityStatus = qualityStatus;
	}

	public String getVendorCategory() {
		return vendorCategory;
	}

	public void setVendorCategory(String vendorCategory) {
		this.vendorCategory = vendorCategory;
	}

	public String getVendorFlag() {
		return vendorFlag;
	}

	public void setVendorFlag(String vendorFlag) {
		this.vendorFlag = vendorFlag;
	}

	public String getSalesCodeId() {
		return salesCodeId;
	}

	public void setSalesCodeId(String salesCodeId) {
		this.salesCodeId = salesCodeId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public boolean equals(Object other) {
		// Shortcut for the same reference; the instanceof test below returns false for null and
		// accepts subclasses.
		if (this == other)
			return true;
		if (!(other instanceof CustomerVendorAddressInfo))
			return false;
		CustomerVendorAddressInfo castOther = (CustomerVendorAddressInfo) other;
		// Compares only ids. Records with id "A17" and names "North" and "South" are equal, and
		// two records whose ids are both null are equal too. One null id against "" is not equal.
		return new EqualsBuilder()
			.append(getId(), castOther.getId())
			.isEquals();
	}

	/**
	 * The hash is built from id alone so it agrees with equals: equal ids always give equal hash
	 * codes.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getId())
			.toHashCode();
	}
}
