/*
 * A plain holder for chart figures: a map from month date to amount, plus a past due amount and a
 * total amount. Callers fill it through the setters and read it back through the getters, and
 * nothing in between computes anything.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * Amounts by month for the dashboard charts, with the total and the past due amount.
 */
public class IncomeByMonthChartResult implements Serializable
{
	/**
	 * Starts null, unlike the two amounts, so readers must check it before iterating.
	 */
	private Map<Date,BigDecimal> infoByMonthMap;
	/**
	 * Both amounts start at zero, so a result with no data reads as 0 rather than null, but the
	 * setters will still store a null if one is passed.
	 */
	private BigDecimal pastDueAmount = BigDecimal.ZERO;
	private BigDecimal totalAmount = BigDecimal.ZERO;

	public Map<Date,BigDecimal> getInfoByMonthMap()
	{
		return infoByMonthMap;
	}

	public void setInfoByMonthMap(Map<Date,BigDecimal> infoByMonthMap)
	{
		this.infoByMonthMap = infoByMonthMap;
	}

	public BigDecimal getPastDueAmount()
	{
		return pastDueAmount;
	}

	public void setPastDueAmount(BigDecimal pastDueAmount)
	{
		this.pastDueAmount = pastDueAmount;
	}

	public BigDecimal getTotalAmount()
	{
		return totalAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount)
	{
		this.totalAmount = totalAmount;
	}
}
