/*
 * Carries a part's on-loan total beside its detail rows, on top of the inherited part and
 * description; the fields are plain storage with no checks between them.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * On-loan total of a part with its detail rows.
 */
public class BB2PartTotalOnloanDetailResult extends BB2PartBasicInfo implements Serializable
{
	private ArrayList details = new ArrayList();
	/**
	 * Begins at zero rather than null, so an empty result reports 0.
	 */
	private BigDecimal totalOnloan = BigDecimal.ZERO;

	public ArrayList getDetails()
	{
		return details;
	}

	public void setDetails(ArrayList details)
	{
		this.details = details;
	}

	public BigDecimal getTotalOnloan()
	{
		return totalOnloan;
	}

	public void setTotalOnloan(BigDecimal totalOnloan)
	{
		this.totalOnloan = totalOnloan;
	}
}
