/*
 * Serializable, mutable holder for one RMA summary row: numbers, status, customer, salesman,
 * requester, currency, comments, a date and one BigDecimal amount. Each field sits behind a plain
 * getter and setter pair, with no checks or conversion, so whatever a setter receives, null
 * included, comes back unchanged from the matching getter. No equals or hashCode is declared, so
 * two rows with the same rmaNumber are still different objects in a set or map.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class RMAListResult implements Serializable
{
	/**
	 * String fields start as empty strings rather than null, so a row that is only partly filled
	 * still yields non-null text from these getters.
	 */
	private String rmaNumber = "";
	private String status = "";
	private String customerId = "";
	/**
	 * rmaDate has no default and reads as null until setRmaDate is called.
	 */
	private Date rmaDate;
	private String salesOrderNumber = "";
	private String invoiceNumber = "";
	private String salesman = "";
	private BigDecimal grantTotal = BigDecimal.ZERO;
	private String currency = "";
	private String requester = "";
	private String comments = "";

	public RMAListResult() {}

	public String getRmaNumber() {
		return rmaNumber;
	}

	public void setRmaNumber(String rmaNumber) {
		this.rmaNumber = rmaNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public Date getRmaDate() {
		return rmaDate;
	}

	public void setRmaDate(Date rmaDate) {
		this.rmaDate = rmaDate;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
