package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * A row of the return to vendor shipper item list.
 */
public class RtvShipperItemListResult implements Serializable
{
	/**
	 * An unfilled row returns "" here rather than null.
	 */
	private String rtvShipperNumber = "";

	public String getRtvShipperNumber()
	{
		return rtvShipperNumber;
	}

	public void setRtvShipperNumber(String rtvShipperNumber)
	{
		this.rtvShipperNumber = rtvShipperNumber;
	}
}
