/*
 * Holds one customer's statement summary: id, name, currency, terms and bill-to text, money split
 * into a current bucket and four day-range buckets, a total balance, average days to pay and an
 * as-of date. All values are stored exactly as set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The customer statement total, as the server works it out for the client, filled by alias from
 * the query.
 */
public class CustomerStatementTotalResult implements Serializable {

	private String customerId = "";
	private String currency = "";
	/**
	 * The five buckets (current, 1 to 30, 31 to 60, 61 to 90, 91 and over) and totalBalance all
	 * start at BigDecimal.ZERO and are stored as given. Nothing here checks that totalBalance
	 * equals their sum: with 10 current and 5 in 1 to 30, it still reads 0 until set.
	 */
	private BigDecimal current = BigDecimal.ZERO;
	private BigDecimal due1To30Total = BigDecimal.ZERO;
	private BigDecimal due31To60Total = BigDecimal.ZERO;
	private BigDecimal due61To90Total = BigDecimal.ZERO;
	private BigDecimal due91Total = BigDecimal.ZERO;
	private BigDecimal totalBalance = BigDecimal.ZERO;
	private String customerName = "";
	private String terms = "";
	/**
	 * A primitive int, so it reads 0 both when unset and when the real average is zero.
	 */
	private int avgDaysToPay;
	private String billTo = "";
	/**
	 * No default; reads null until set.
	 */
	private Date asOf;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getCurrent() {
		return current;
	}

	public void setCurrent(BigDecimal current) {
		this.current = current;
	}

	/**
	 * Filling by alias matches on property names, so renaming an accessor pair such as this one
	 * breaks the mapping for its column.
	 */
	public BigDecimal getDue1To30Total() {
		return due1To30Total;
	}

	public void setDue1To30Total(BigDecimal due1To30Total) {
		this.due1To30Total = due1To30Total;
	}

	public BigDecimal getDue31To60Total() {
		return due31To60Total;
	}

	public void setDue31To60Total(BigDecimal due31To60Total) {
		this.due31To60Total = due31To60Total;
	}

	public BigDecimal getDue61To90Total() {
		return due61To90Total;
	}

	public void setDue61To90Total(BigDecimal due61To90Total) {
		this.due61To90Total = due61To90Total;
	}

	public BigDecimal getDue91Total() {
		return due91Total;
	}

	public void setDue91Total(BigDecimal due91Total) {
		this.due91Total = due91Total;
	}

	public BigDecimal getTotalBalance() {
		return totalBalance;
	}

	public void setTotalBalance(BigDecimal totalBalance) {
		this.totalBalance = totalBalance;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public int getAvgDaysToPay() {
		return avgDaysToPay;
	}

	public void setAvgDaysToPay(int avgDaysToPay) {
		this.avgDaysToPay = avgDaysToPay;
	}

	public String getBillTo() {
		return billTo;
	}

	public void setBillTo(String billTo) {
		this.billTo = billTo;
	}

	public Date getAsOf() {
		return asOf;
	}

	public void setAsOf(Date asOf) {
		this.asOf = asOf;
	}
}
