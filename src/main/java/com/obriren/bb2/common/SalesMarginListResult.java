/*
 * Holds one customer's margin row as plain properties set from outside: the customer identity, a
 * currency with an exchange value, and four totals. Each one starts empty or at BigDecimal.ZERO,
 * so a new instance returns no nulls, and the compiler's implicit public no-argument constructor
 * creates instances.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the sales margin list, filled by alias from the query.
 */
public class SalesMarginListResult implements Serializable {

	private String customerId = "";
	private String customerName = "";
	private String currency = "";
	/**
	 * Stored as given; nothing here multiplies the totals by it, so whether the totals are already
	 * converted depends on the caller that sets them.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	private BigDecimal totalNet = BigDecimal.ZERO;
	private BigDecimal totalSales = BigDecimal.ZERO;
	private BigDecimal totalCost = BigDecimal.ZERO;
	/**
	 * Not derived here from totalSales and totalCost; each total is set on its own.
	 */
	private BigDecimal totalMargin = BigDecimal.ZERO;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public BigDecimal getTotalNet() {
		return totalNet;
	}

	public void setTotalNet(BigDecimal totalNet) {
		this.totalNet = totalNet;
	}

	public BigDecimal getTotalSales() {
		return totalSales;
	}

	public void setTotalSales(BigDecimal totalSales) {
		this.totalSales = totalSales;
	}

	public BigDecimal getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(BigDecimal totalCost) {
		this.totalCost = totalCost;
	}

	public BigDecimal getTotalMargin() {
		return totalMargin;
	}

	public void setTotalMargin(BigDecimal totalMargin) {
		this.totalMargin = totalMargin;
	}
}
