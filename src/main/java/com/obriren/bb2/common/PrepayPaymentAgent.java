/*
 * Carries one payment against a prepay: check number, date paid, amount, comments and a GL
 * summary, plus prepay, item, batch run, account, address and company-unit references. Every
 * String starts as "", totalPaid as BigDecimal.ZERO and datePaid as null. Setters store values
 * without checks, and with no equals or hashCode two agents compare by reference.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The input of the prepay payment operation, sent by the client to the server.
 */
public class PrepayPaymentAgent implements Serializable {

	private String checkNumber = "";
	/**
	 * The only field without a default; it stays null until set.
	 */
	private Date datePaid;
	private String comments = "";
	/**
	 * Bean-style property access uses the name prapayItemNumber from the getter and setter, so
	 * renaming them changes the property name.
	 */
	private String prapayItemNumber = "";
	/**
	 * Starts at zero; the setter accepts any value, including null or a negative amount.
	 */
	private BigDecimal totalPaid = BigDecimal.ZERO;
	private String glSummary = "";
	private String prepayNumber = "";
	private String batchRunNumber = "";
	private String accountNumber = "";
	private String addressId = "";
	/**
	 * A plain string, stored apart from accountNumber and addressId; nothing here links the three.
	 */
	private String companyUnitId = "";

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public Date getDatePaid() {
		return datePaid;
	}

	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getPrapayItemNumber() {
		return prapayItemNumber;
	}

	public void setPrapayItemNumber(String prapayItemNumber) {
		this.prapayItemNumber = prapayItemNumber;
	}

	public BigDecimal getTotalPaid() {
		return totalPaid;
	}

	public void setTotalPaid(BigDecimal totalPaid) {
		this.totalPaid = totalPaid;
	}

	public String getGlSummary() {
		return glSummary;
	}

	public void setGlSummary(String glSummary) {
		this.glSummary = glSummary;
	}

	public String getPrepayNumber() {
		return prepayNumber;
	}

	public void setPrepayNumber(String prepayNumber) {
		this.prepayNumber = prepayNumber;
	}

	public String getBatchRunNumber() {
		return batchRunNumber;
	}

	public void setBatchRunNumber(String batchRunNumber) {
		this.batchRunNumber = batchRunNumber;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}
}
