package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * A row of the return to vendor list.
 */
public class ReturnToVendorListResult implements Serializable
{
	/**
	 * Starts empty, so the getter returns non-null until a setter stores null.
	 */
	private String rtvNumber = "";

	public String getRtvNumber()
	{
		return rtvNumber;
	}

	public void setRtvNumber(String rtvNumber)
	{
		this.rtvNumber = rtvNumber;
	}
}
