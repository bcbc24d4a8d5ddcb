/*
 * Holds one currency's order totals: subtotal, tax, grand total, open amount, amount received or
 * shipped, standard cost, discount and freight. The class only stores these values and computes or
 * checks none of them. The totals therefore agree with each other only as far as whoever fills
 * them makes them.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Order totals of one currency over a date range, filled by alias.
 */
public class TotalByDateResult implements Serializable
{
	/**
	 * Empty rather than null until set, so a row with no currency reads as "".
	 */
	private String currency = "";
	/**
	 * Every amount starts at BigDecimal.ZERO, so a total that is never filled reads as zero rather
	 * than null.
	 */
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	private BigDecimal grandTotal = BigDecimal.ZERO;
	private BigDecimal totalOpen = BigDecimal.ZERO;
	private BigDecimal totalRecOrShip = BigDecimal.ZERO;
	private BigDecimal totalStandardCost = BigDecimal.ZERO;
	private BigDecimal totalDiscount = BigDecimal.ZERO;
	/**
	 * Freight and discount are kept apart from grandTotal, and this class neither adds nor
	 * subtracts them.
	 */
	private BigDecimal totalFreight = BigDecimal.ZERO;

	public String getCurrency()
	{
		return currency;
	}

	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	public BigDecimal getSubTotal()
	{
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal)
	{
		this.subTotal = subTotal;
	}

	public BigDecimal getTotalTax()
	{
		return totalTax;
	}

	public void setTotalTax(BigDecimal totalTax)
	{
		this.totalTax = totalTax;
	}

	public BigDecimal getGrandTotal()
	{
		return grandTotal;
	}

	public void setGrandTotal(BigDecimal grandTotal)
	{
		this.grandTotal = grandTotal;
	}

	public BigDecimal getTotalOpen()
	{
		return totalOpen;
	}

	public void setTotalOpen(BigDecimal totalOpen)
	{
		this.totalOpen = totalOpen;
	}

	public BigDecimal getTotalRecOrShip()
	{
		return totalRecOrShip;
	}

	public void setTotalRecOrShip(BigDecimal totalRecOrShip)
	{
		this.totalRecOrShip = totalRecOrShip;
	}

	public BigDecimal getTotalStandardCost()
	{
		return totalStandardCost;
	}

	public void setTotalStandardCost(BigDecimal totalStandardCost)
	{
		this.totalStandardCost = totalStandardCost;
	}

	public BigDecimal getTotalDiscount()
	{
		return totalDiscount;
	}

	public void setTotalDiscount(BigDecimal totalDiscount)
	{
		this.totalDiscount = totalDiscount;
	}

	public BigDecimal getTotalFreight()
	{
		return totalFreight;
	}

	public void setTotalFreight(BigDecimal totalFreight)
	{
		this.totalFreight = totalFreight;
	}
}
