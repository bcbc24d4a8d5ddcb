/*
 * Holds one period's on-time purchasing figures: a month label, money totals and quantities as
 * BigDecimal, and item counts as int. All of them pass in and out through accessors, and the class
 * does no arithmetic of its own.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the purchase on-time list: the purchase order items due in a period and those
 * received on time. The list table reads the properties by name.
 */
public class PurchaseOrderOnTimeItemResult implements Serializable
{
	private String month = "";
	private BigDecimal purTotal = BigDecimal.ZERO;
	/**
	 * The two counts are primitive int and start at 0, while the totals and quantities start at
	 * BigDecimal.ZERO. A row for a period with no items therefore reads as zeros, never as nulls,
	 * unless a setter was given null.
	 */
	private int purItemCount;
	private BigDecimal recTotalOnTime = BigDecimal.ZERO;
	private int recItemsOnTimeCount;
	private BigDecimal notRecTotalOnTime = BigDecimal.ZERO;
	private BigDecimal notRecItemsOnTimeQty = BigDecimal.ZERO;
	private BigDecimal notShippedOnTimeQty = BigDecimal.ZERO;
	/**
	 * days starts at zero, and nothing in this class derives it from the other fields, so it holds
	 * only what the last setDays call stored.
	 */
	private BigDecimal days = BigDecimal.ZERO;

	/**
	 * The public no-argument constructor lets the filling code create an empty row first and then
	 * set each figure through the setters in any order.
	 */
	public PurchaseOrderOnTimeItemResult() {}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public BigDecimal getPurTotal() {
		return purTotal;
	}

	public void setPurTotal(BigDecimal purTotal) {
		this.purTotal = purTotal;
	}

	public int getPurItemCount() {
		return purItemCount;
	}

	public void setPurItemCount(int purItemCount) {
		this.purItemCount = purItemCount;
	}

	public BigDecimal getRecTotalOnTime() {
		return recTotalOnTime;
	}

	public void setRecTotalOnTime(BigDecimal recTotalOnTime) {
		this.recTotalOnTime = recTotalOnTime;
	}

	public int getRecItemsOnTimeCount() {
		return recItemsOnTimeCount;
	}

	public void setRecItemsOnTimeCount(int recItemsOnTimeCount) {
		this.recItemsOnTimeCount = recItemsOnTimeCount;
	}

	public BigDecimal getNotRecTotalOnTime() {
		return notRecTotalOnTime;
	}

	public void setNotRecTotalOnTime(BigDecimal notRecTotalOnTime) {
		this.notRecTotalOnTime = notRecTotalOnTime;
	}

	public BigDecimal getNotRecItemsOnTimeQty() {
		return notRecItemsOnTimeQty;
	}

	public void setNotRecItemsOnTimeQty(BigDecimal notRecItemsOnTimeQty) {
		this.notRecItemsOnTimeQty = notRecItemsOnTimeQty;
	}

	public BigDecimal getNotShippedOnTimeQty() {
		return notShippedOnTimeQty;
	}

	public void setNotShippedOnTimeQty(BigDecimal notShippedOnTimeQty) {
		this.notShippedOnTimeQty = notShippedOnTimeQty;
	}

	public BigDecimal getDays() {
		return days;
	}

	public void setDays(BigDecimal days) {
		this.days = days;
	}
}
