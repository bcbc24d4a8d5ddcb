/*
 * Extends the part and description holder with a work-in-process total and detail rows, all set
 * and read by callers; no value is derived inside the class.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Work-in-process total of a part with its detail rows.
 */
public class BB2PartTotalInWipDetailResult extends BB2PartBasicInfo implements Serializable
{
	private ArrayList details = new ArrayList();
	/**
	 * Zero until set, so callers need no null check before adding to it.
	 */
	private BigDecimal totalInWip = BigDecimal.ZERO;

	public ArrayList getDetails()
	{
		return details;
	}

	public void setDetails(ArrayList details)
	{
		this.details = details;
	}

	public BigDecimal getTotalInWip()
	{
		return totalInWip;
	}

	public void setTotalInWip(BigDecimal totalInWip)
	{
		this.totalInWip = totalInWip;
	}
}
