/*
 * Adds a ship-in-transit total and a list of detail rows to the inherited part and description;
 * nothing here sums the rows or ties them to the total.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Ship-in-transit total of a part with its detail rows.
 */
public class BB2PartTotalInSitDetailResult extends BB2PartBasicInfo implements Serializable
{
	private ArrayList details = new ArrayList();
	/**
	 * Defaults to zero, so a result built without rows still has a usable total.
	 */
	private BigDecimal totalInSit = BigDecimal.ZERO;

	public ArrayList getDetails()
	{
		return details;
	}

	public void setDetails(ArrayList details)
	{
		this.details = details;
	}

	public BigDecimal getTotalInSit()
	{
		return totalInSit;
	}

	public void setTotalInSit(BigDecimal totalInSit)
	{
		this.totalInSit = totalInSit;
	}
}
