/*
 * Plain holder with three independently set values and no equality of its own, so instances
 * compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A location of a cycle count with its on-hand and count.
 */
public class InventoryCycleItemResult implements Serializable
{
	/**
	 * count is an Integer starting null while onhand starts at zero, so an unset count can be told
	 * apart from a count of zero. Unboxing it before setCount throws NullPointerException.
	 */
	private Integer count;
	private String location = "";
	private BigDecimal onhand = BigDecimal.ZERO;

	public Integer getCount()
	{
		return count;
	}

	public void setCount(Integer count)
	{
		this.count = count;
	}

	public String getLocation()
	{
		return location;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public BigDecimal getOnhand()
	{
		return onhand;
	}

	public void setOnhand(BigDecimal onhand)
	{
		this.onhand = onhand;
	}
}
