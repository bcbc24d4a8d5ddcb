/*
 * Bundles the data for one payment: check number, payment date, comments, a GL summary, an
 * exchange rate, a total paid and per-key paid amounts, plus batch run, address, AR/AP number,
 * company unit and account identifiers. Every field is set on its own and stored as given. Nothing
 * here ties totalPaid to the amounts in totalPaidMap.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The input of the payment operation, sent by the client to the server.
 */
public class PaymentAgent implements Serializable {

	private String checkNumber = "";
	/**
	 * datePaid is the only field with no default and stays null until setDatePaid is called.
	 */
	private Date datePaid;
	private String comments = "";
	private String glSummary = "";
	/**
	 * Defaults to BigDecimal.ZERO, so dividing by an exchange rate that was never set throws
	 * ArithmeticException.
	 */
	private BigDecimal exchangeRate = BigDecimal.ZERO;
	/**
	 * totalPaid is stored separately from totalPaidMap, so the caller must keep the two
	 * consistent.
	 */
	private BigDecimal totalPaid = BigDecimal.ZERO;
	/**
	 * Starts as an empty HashMap. The class does not fix what the string keys mean. The getter
	 * returns the live map, so put calls on it change this object directly.
	 */
	private Map<String,BigDecimal> totalPaidMap = new HashMap();
	private String batchRunNumber = "";
	private String addressId = "";
	private String arApNumber = "";
	private String companyUnitId = "";
	private String accountNumber = "";

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	/**
	 * Returns the stored Date reference, so changing the returned Date also changes this object.
	 */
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

	public String getGlSummary() {
		return glSummary;
	}

	public void setGlSummary(String glSummary) {
		this.glSummary = glSummary;
	}

	public BigDecimal getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(BigDecimal exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public BigDecimal getTotalPaid() {
		return totalPaid;
	}

	public void setTotalPaid(BigDecimal totalPaid) {
		this.totalPaid = totalPaid;
	}

	public Map<String,BigDecimal> getTotalPaidMap() {
		return totalPaidMap;
	}

	public void setTotalPaidMap(Map<String,BigDecimal> totalPaidMap) {
		this.totalPaidMap = totalPaidMap;
	}

	public String getBatchRunNumber() {
		return batchRunNumber;
	}

	public void setBatchRunNumber(String batchRunNumber) {
		this.batchRunNumber = batchRunNumber;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getArApNumber() {
		return arApNumber;
	}

	public void setArApNumber(String arApNumber) {
		this.arApNumber = arApNumber;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
}
