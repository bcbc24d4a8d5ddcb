/*
 * Pairs a customer's id and name with a map of amounts keyed by one string per month, as a
 * serializable result.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * The month SO or AR by customer, as the server works it out for the client.
 */
public class MonthSoOrArByCustomerResult implements Serializable {

	private String customerId = "";
	private String customerName = "";
	/**
	 * Starts as an empty raw HashMap; the getter hands out this live map, so callers can fill it
	 * in place.
	 */
	private Map<String,BigDecimal> monthAmountMap = new HashMap();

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

	public Map<String,BigDecimal> getMonthAmountMap() {
		return monthAmountMap;
	}

	public void setMonthAmountMap(Map<String,BigDecimal> monthAmountMap) {
		this.monthAmountMap = monthAmountMap;
	}
}
