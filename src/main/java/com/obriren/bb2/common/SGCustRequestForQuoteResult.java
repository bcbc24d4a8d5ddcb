/*
 * Carries a full customer request for quote for display: the same header text fields as the list
 * row, plus the set of its item lines. The text fields start as "", while the item set has no
 * default and is null until setItems is called. Item lines are SGCustRequestForQuoteItemResult
 * objects, which keep Object's identity-based equals, so the set keeps every line object added,
 * even ones with equal field values.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Set;

public class SGCustRequestForQuoteResult implements Serializable
{
	private String addr1 = "";
	private String addr2 = "";
	private String city = "";
	private String comments = "";
	private String contactName = "";
	private String country = "";
	private String crfqNumber = "";
	private String currency = "";
	private String custID = "";
	private String fax = "";
	/**
	 * Null until setItems is called, and getItems returns the caller's own set, so test it for
	 * null and note that edits to it show through.
	 */
	private Set<SGCustRequestForQuoteItemResult> items;
	private String language = "";
	private String name = "";
	private String phone = "";
	private String quoteNumber = "";
	private String state = "";
	private String userEmail = "";
	private String zip = "";

	/**
	 * Leaves every text field at "" and the item set at null.
	 */
	public SGCustRequestForQuoteResult() {}

	public String getAddr1() {
		return addr1;
	}

	public void setAddr1(String addr1) {
		this.addr1 = addr1;
	}

	public String getAddr2() {
		return addr2;
	}

	public void setAddr2(String addr2) {
		this.addr2 = addr2;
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

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCrfqNumber() {
		return crfqNumber;
	}

	public void setCrfqNumber(String crfqNumber) {
		this.crfqNumber = crfqNumber;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	/**
	 * Iteration order depends on the set implementation the caller supplied, and nothing here
	 * sorts the lines.
	 */
	public Set<SGCustRequestForQuoteItemResult> getItems() {
		return items;
	}

	/**
	 * Stores the reference as given, so passing null puts the result back in its no-items state.
	 */
	public void setItems(Set<SGCustRequestForQuoteItemResult> items) {
		this.items = items;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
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

	public String getQuoteNumber() {
		return quoteNumber;
	}

	public void setQuoteNumber(String quoteNumber) {
		this.quoteNumber = quoteNumber;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}
}
