/*
 * Serializable holder that carries one work center's run time totals for a from/to date range: a
 * setup sum, a run sum and a total sum. Setup, run and total sums start at zero and the work
 * center at an empty string. The two dates start null. Callers fill every value through the
 * setters.
 */
package com.obriren.bb2.common;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 
 * 
 * *** This class is used to return back to the client screen the results of
 * the calculated WorkCenter RunTimes Totals ***
 * 
 * 
 * @hibernate.class table="NONE" dynamic-update="true"
 * 	dynamic-insert="true" optimistic-lock="none"
 * @hibernate.cache usage="read-write"
 */
public class WorkCenterRunTimeTotalResult implements java.io.Serializable
{

	/**
	 * Only the default mechanism is called, so every field is read and written exactly as plain
	 * Java serialization would do without these hooks.
	 */
	private void readObject(java.io.ObjectInputStream ois) throws IOException, ClassNotFoundException 
	{
		ois.defaultReadObject();
	}

	private void writeObject(java.io.ObjectOutputStream oos) throws IOException 
	{
		oos.defaultWriteObject();
	}
	
	public void setWorkCenter(String workCenter)
	{
		this.workCenter = workCenter;
	}

	public void setFromDate(Date fromDate)
	{
		this.fromDate = fromDate;
	}

	public void setToDate(Date toDate)
	{
		this.toDate = toDate;
	}
	
	public void setSumSetupTime(BigDecimal sumSetupTime)
	{
		this.sumSetupTime = sumSetupTime;
	}
	
	public void setSumRunTime(BigDecimal sumRunTime)
	{
		this.sumRunTime = sumRunTime;
	}

	/**
	 * Stored as given, because no setter derives the total from the setup and run sums. The caller
	 * must keep the three values consistent.
	 */
	public void setSumTime(BigDecimal sumTime)
	{
		this.sumTime = sumTime;
	}

	public String getWorkCenter()
	{
		return workCenter;
	}

	public Date getFromDate()
	{
		return fromDate;
	}

	public Date getToDate()
	{
		return toDate;
	}

	public BigDecimal getSumSetupTime()
	{
		return sumSetupTime ;
	}
	
	public BigDecimal getSumRunTime()
	{
		return sumRunTime ;
	}
	
	public BigDecimal getSumTime()
	{
		return sumTime ;
	}
	
	private String workCenter = "";
	private Date fromDate;
	private Date toDate;
	private BigDecimal sumSetupTime = BigDecimal.ZERO;
	private BigDecimal sumRunTime = BigDecimal.ZERO;
	private BigDecimal sumTime = BigDecimal.ZERO;

}
