/*
 * Wraps a single shipper number for a list row, defaulting to "". There is no equals override, so
 * rows compare by reference.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class ShipperListResult implements Serializable
{

	private String shipperNumber = "";

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}
}
