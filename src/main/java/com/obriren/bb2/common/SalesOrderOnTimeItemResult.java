/*
 * Holds a row of on-time shipping figures labelled by month: sales and shipped item counts, sales
 * and on-time shipped totals, their margin percentages, and the quantity and total not shipped on
 * time. Every field has a default, BigDecimal.ZERO, "" or 0, so an unfilled row reads as zeros;
 * with no equals, hashCode or toString and no derived values, the class only stores what callers
 * set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class SalesOrderOnTimeItemResult implements Serializable
{
	/**
	 * BigDecimal rather than int, so unlike the two item counts it can hold a fraction such as
	 * 2.5.
	 */
	private BigDecimal days = BigDecimal.ZERO;
	private String month = "";
	private BigDecimal notShippedOnTimeQty = BigDecimal.ZERO;
	private BigDecimal notShippedOnTimeTotal = BigDecimal.ZERO;
	/**
	 * The two counts are primitive ints, defaulting to 0 and never null, while the totals and
	 * percentages are BigDecimal.
	 */
	private int salesItemCount;
	private BigDecimal salesMarginPct = BigDecimal.ZERO;
	private BigDecimal salesTotal = BigDecimal.ZERO;
	private int shippedItemCount;
	private BigDecimal shippedMarginPct = BigDecimal.ZERO;
	private BigDecimal shippedTotalOnTime = BigDecimal.ZERO;

	public SalesOrderOnTimeItemResult() {}

	public BigDecimal getDays() {
		return days;
	}

	public void setDays(BigDecimal days) {
		this.days = days;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public BigDecimal getNotShippedOnTimeQty() {
		return notShippedOnTimeQty;
	}

	public void setNotShippedOnTimeQty(BigDecimal notShippedOnTimeQty) {
		this.notShippedOnTimeQty = notShippedOnTimeQty;
	}

	public BigDecimal getNotShippedOnTimeTotal() {
		return notShippedOnTimeTotal;
	}

	public void setNotShippedOnTimeTotal(BigDecimal notShippedOnTimeTotal) {
		this.notShippedOnTimeTotal = notShippedOnTimeTotal;
	}

	public int getSalesItemCount() {
		return salesItemCount;
	}

	public void setSalesItemCount(int salesItemCount) {
		this.salesItemCount = salesItemCount;
	}

	public BigDecimal getSalesMarginPct() {
		return salesMarginPct;
	}

	public void setSalesMarginPct(BigDecimal salesMarginPct) {
		this.salesMarginPct = salesMarginPct;
	}

	public BigDecimal getSalesTotal() {
		return salesTotal;
	}

	public void setSalesTotal(BigDecimal salesTotal) {
		this.salesTotal = salesTotal;
	}

	public int getShippedItemCount() {
		return shippedItemCount;
	}

	public void setShippedItemCount(int shippedItemCount) {
		this.shippedItemCount = shippedItemCount;
	}

	public BigDecimal getShippedMarginPct() {
		return shippedMarginPct;
	}

	public void setShippedMarginPct(BigDecimal shippedMarginPct) {
		this.shippedMarginPct = shippedMarginPct;
	}

	public BigDecimal getShippedTotalOnTime() {
		return shippedTotalOnTime;
	}

	public void setShippedTotalOnTime(BigDecimal shippedTotalOnTime) {
		this.shippedTotalOnTime = shippedTotalOnTime;
	}
}
