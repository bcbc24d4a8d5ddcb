/*
 * Pairs a Date with two inventory totals, one valued at average cost and one at standard cost,
 * each starting at BigDecimal.ZERO.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class HistoricalInventoryTotalResult implements Serializable
{

	private Date date;
	/**
	 * Both totals are set from outside, and neither is derived here from the other or from any
	 * item rows.
	 */
	private BigDecimal totalByAvgCost = BigDecimal.ZERO;
	private BigDecimal totalByStdCost = BigDecimal.ZERO;

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public BigDecimal getTotalByAvgCost() {
		return totalByAvgCost;
	}

	public void setTotalByAvgCost(BigDecimal totalByAvgCost) {
		this.totalByAvgCost = totalByAvgCost;
	}

	public BigDecimal getTotalByStdCost() {
		return totalByStdCost;
	}

	public void setTotalByStdCost(BigDecimal totalByStdCost) {
		this.totalByStdCost = totalByStdCost;
	}
}
