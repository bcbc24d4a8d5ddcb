package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * A row of the return to vendor shipper list; the number starts as "".
 */
public class RtvShipperListResult implements Serializable
{

	private String rtvShipperNumber = "";

	public String getRtvShipperNumber() {
		return rtvShipperNumber;
	}

	public void setRtvShipperNumber(String rtvShipperNumber) {
		this.rtvShipperNumber = rtvShipperNumber;
	}
}
