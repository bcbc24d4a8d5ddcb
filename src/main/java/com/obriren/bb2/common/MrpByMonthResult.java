/*
 * Holds one month's label together with its short, order and order-usage quantities, in a
 * serializable bean.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class MrpByMonthResult implements Serializable {

	/**
	 * A free label, not a date; nothing here checks its form.
	 */
	private String monthName = "";
	/**
	 * The quantities start at zero rather than null, so a month that is never filled reads as
	 * zero.
	 */
	private BigDecimal shortQty = BigDecimal.ZERO;
	private BigDecimal orderQty = BigDecimal.ZERO;
	private BigDecimal orderUsageQty = BigDecimal.ZERO;

	public String getMonthName() {
		return monthName;
	}

	public void setMonthName(String monthName) {
		this.monthName = monthName;
	}

	public BigDecimal getShortQty() {
		return shortQty;
	}

	public void setShortQty(BigDecimal shortQty) {
		this.shortQty = shortQty;
	}

	public BigDecimal getOrderQty() {
		return orderQty;
	}

	public void setOrderQty(BigDecimal orderQty) {
		this.orderQty = orderQty;
	}

	public BigDecimal getOrderUsageQty() {
		return orderUsageQty;
	}

	public void setOrderUsageQty(BigDecimal orderUsageQty) {
		this.orderUsageQty = orderUsageQty;
	}
}
