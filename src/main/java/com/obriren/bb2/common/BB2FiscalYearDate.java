package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

/**
 * The span of a fiscal year: first and last day and the number of months it covers.
 */
public class BB2FiscalYearDate implements Serializable
{
	private Date endDate;
	/**
	 * monthCount is stored as set and is not derived from startDate and endDate, so callers must
	 * keep the three consistent.
	 */
	private int monthCount;
	private Date startDate;

	public Date getEndDate()
	{
		return endDate;
	}

	public void setEndDate(Date endDate)
	{
		this.endDate = endDate;
	}

	public int getMonthCount()
	{
		return monthCount;
	}

	public void setMonthCount(int monthCount)
	{
		this.monthCount = monthCount;
	}

	public Date getStartDate()
	{
		return startDate;
	}

	public void setStartDate(Date startDate)
	{
		this.startDate = startDate;
	}
}
