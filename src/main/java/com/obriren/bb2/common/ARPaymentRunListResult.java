/*
 * Holds one row of the AR payment run list: transaction, customer, AR, sales order, run and
 * payment numbers, an amount with its currency, a pay date and the customer name. Every field
 * except payDate starts non-null, with strings empty and amount at zero, while payDate stays null
 * until set. The bean does no work beyond storing and returning its values.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the AR payment run list, filled by alias from the query.
 */
public class ARPaymentRunListResult implements Serializable {

	private String transactionNumber = "";
	private String customerId = "";
	private String arNumber = "";
	private String soNumber = "";
	/**
	 * Unlike ARPaymentRunItemPK, paymentRunNumber and arNumber here are two loose fields with no
	 * equals or hashCode, so rows compare by object identity.
	 */
	private String paymentRunNumber = "";
	private String paymentNumber = "";
	/**
	 * amount carries no currency of its own; currency sits in a separate field, and nothing here
	 * pairs or converts the two.
	 */
	private BigDecimal amount = BigDecimal.ZERO;
	private String currency = "";
	private Date payDate;
	private String customerName = "";

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getArNumber() {
		return arNumber;
	}

	public void setArNumber(String arNumber) {
		this.arNumber = arNumber;
	}

	public String getSoNumber() {
		return soNumber;
	}

	public void setSoNumber(String soNumber) {
		this.soNumber = soNumber;
	}

	public String getPaymentRunNumber() {
		return paymentRunNumber;
	}

	public void setPaymentRunNumber(String paymentRunNumber) {
		this.paymentRunNumber = paymentRunNumber;
	}

	public String getPaymentNumber() {
		return paymentNumber;
	}

	public void setPaymentNumber(String paymentNumber) {
		this.paymentNumber = paymentNumber;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
}
