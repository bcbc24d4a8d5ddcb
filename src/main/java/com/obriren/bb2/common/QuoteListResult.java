/*
 * Carries one row of a quote listing: header text fields plus the quote date and an expiry date,
 * all through plain getters and setters. Text fields start empty and both dates start null. It
 * declares no equals or hashCode, so rows compare by object identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Unlike the VO classes it extends nothing and implements only Serializable.
 */
public class QuoteListResult implements Serializable
{
	private String changeOrder = "";
	private String comments = "";
	private String customerId = "";
	private String customerRefNumber = "";
	private String ourRefQuote = "";
	private String privateNote = "";
	private String project = "";
	/**
	 * qtDate and validThru are stored independently; nothing checks that validThru falls on or
	 * after qtDate.
	 */
	private Date qtDate;
	private String qtNumber = "";
	private String salesman = "";
	private String status = "";
	/**
	 * The getter returns the same mutable Date instance it holds, so changing that Date through
	 * the caller alters this row.
	 */
	private Date validThru;

	/**
	 * The only constructor takes no arguments, so rows are filled one setter at a time.
	 */
	public QuoteListResult() {}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerRefNumber() {
		return customerRefNumber;
	}

	public void setCustomerRefNumber(String customerRefNumber) {
		this.customerRefNumber = customerRefNumber;
	}

	public String getOurRefQuote() {
		return ourRefQuote;
	}

	public void setOurRefQuote(String ourRefQuote) {
		this.ourRefQuote = ourRefQuote;
	}

	public String getPrivateNote() {
		return privateNote;
	}

	public void setPrivateNote(String privateNote) {
		this.privateNote = privateNote;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public Date getQtDate() {
		return qtDate;
	}

	public void setQtDate(Date qtDate) {
		this.qtDate = qtDate;
	}

	public String getQtNumber() {
		return qtNumber;
	}

	public void setQtNumber(String qtNumber) {
		this.qtNumber = qtNumber;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getValidThru() {
		return validThru;
	}

	public void setValidThru(Date validThru) {
		this.validThru = validThru;
	}
}
