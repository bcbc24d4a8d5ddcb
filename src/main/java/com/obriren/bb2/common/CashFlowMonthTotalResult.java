/*
 * One month's figures: a month string plus start and end BigDecimal amounts. Both amounts start at
 * ZERO, so an unset amount reads as zero, while each setter stores any value given, null included.
 * Nothing links the end amount to the start.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The cash flow month total, as the server works it out for the client.
 */
public class CashFlowMonthTotalResult implements Serializable {

	private String month = "";
	private BigDecimal startMonthBudget = BigDecimal.ZERO;
	private BigDecimal endMonthBudget = BigDecimal.ZERO;

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public BigDecimal getStartMonthBudget() {
		return startMonthBudget;
	}

	public void setStartMonthBudget(BigDecimal startMonthBudget) {
		this.startMonthBudget = startMonthBudget;
	}

	public BigDecimal getEndMonthBudget() {
		return endMonthBudget;
	}

	public void setEndMonthBudget(BigDecimal endMonthBudget) {
		this.endMonthBudget = endMonthBudget;
	}
}
