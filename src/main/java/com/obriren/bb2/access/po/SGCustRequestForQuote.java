/*
 * Bean for a request record: customer id, date, contact details, currency, status, comments, a
 * linked quote number and a set of items, keyed by crfqNumber. equals, hashCode and toString read
 * crfqNumber only. The string fields start empty, but items has no initial value, so a new
 * instance returns null from getItems until setItems runs.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SGCustRequestForQuote extends PO implements Serializable {

	/**
	 * crfqNumber defaults to an empty string, so two new requests with no number set are equal and
	 * both hash to 629.
	 */
	private String crfqNumber = "";
	private String custID = "";
	/**
	 * crfqDate stays null until set, and the getter returns the stored Date itself, not a copy.
	 */
	private Date crfqDate;
	private String contactName = "";
	private String lastUserName = "";
	private String phone = "";
	private String currency = "";
	private String mobile = "";
	private String status = "";
	private String fax = "";
	private String userEmail = "";
	private String comments = "";
	/**
	 * quoteNumber is a plain string; nothing here checks that it matches any other record.
	 */
	private String quoteNumber = "";
	/**
	 * items is left null rather than an empty set, so code that iterates it must set it first or
	 * check for null.
	 */
	private Set items;

	public String getCrfqNumber() {
		return crfqNumber;
	}

	public void setCrfqNumber(String crfqNumber) {
		this.crfqNumber = crfqNumber;
	}

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public Date getCrfqDate() {
		return crfqDate;
	}

	public void setCrfqDate(Date crfqDate) {
		this.crfqDate = crfqDate;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getLastUserName() {
		return lastUserName;
	}

	public void setLastUserName(String lastUserName) {
		this.lastUserName = lastUserName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getQuoteNumber() {
		return quoteNumber;
	}

	public void setQuoteNumber(String quoteNumber) {
		this.quoteNumber = quoteNumber;
	}

	public Set getItems() {
		return items;
	}

	public void setItems(Set items) {
		this.items = items;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("crfqNumber", getCrfqNumber())
			.toString();
	}

	/**
	 * Null or any object not of this type gives false; otherwise only the two crfqNumber strings
	 * are compared.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof SGCustRequestForQuote)) return false;
		SGCustRequestForQuote castOther = (SGCustRequestForQuote) other;
		return new EqualsBuilder()
			.append(this.getCrfqNumber(), castOther.getCrfqNumber())
			.isEquals();
	}

	/**
	 * Seed 17 and multiplier 37 over crfqNumber alone, matching equals; a number "A" gives 17×37 +
	 * 65 = 694.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getCrfqNumber())
			.toHashCode();
	}
}
