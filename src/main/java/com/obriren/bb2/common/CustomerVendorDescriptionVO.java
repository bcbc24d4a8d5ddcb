/*
 * Holds one address description row: a key made of address id and language, with name, two address
 * lines, city, state, zip, country and status. Equality, hashing and toString look at the key
 * alone. Two rows with the same id and language therefore match even when their address text
 * differs.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CustomerVendorDescriptionVO extends VO implements Serializable {

	/**
	 * Stays null until setPk is called; two VOs that both have null keys compare equal.
	 */
	private CustomerVendorDescriptionPK pk;
	/**
	 * Every text field starts as "", so a freshly built VO reports empty text rather than null.
	 */
	private String name = "";
	private String addressOne = "";
	private String addressTwo = "";
	private String city = "";
	private String state = "";
	private String zip = "";
	private String country = "";
	private String status = "";

	public CustomerVendorDescriptionPK getPk() {
		return pk;
	}

	public void setPk(CustomerVendorDescriptionPK pk) {
		this.pk = pk;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Defers to the key's equals, which checks both id and language. Example: id "X" with language
	 * "en" differs from id "X" with language "fr".
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof CustomerVendorDescriptionVO) ) return false;
		CustomerVendorDescriptionVO castOther = (CustomerVendorDescriptionVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes the same single field that equals compares, so equal VOs share a hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
