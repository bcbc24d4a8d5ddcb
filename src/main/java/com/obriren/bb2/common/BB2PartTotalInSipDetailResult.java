/*
 * Pairs the inherited part and description with a ship-in-process total and its detail rows; the
 * values are only stored, never computed or checked against each other.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Ship-in-process total of a part with its detail rows.
 */
public class BB2PartTotalInSipDetailResult extends BB2PartBasicInfo implements Serializable
{
	private ArrayList details = new ArrayList();
	/**
	 * Starts at zero, so an unset total reads as 0 rather than null.
	 */
	private BigDecimal totalInSip = BigDecimal.ZERO;

	public ArrayList getDetails()
	{
		return details;
	}

	public void setDetails(ArrayList details)
	{
		this.details = details;
	}

	public BigDecimal getTotalInSip()
	{
		return totalInSip;
	}

	public void setTotalInSip(BigDecimal totalInSip)
	{
		this.totalInSip = totalInSip;
	}
}
