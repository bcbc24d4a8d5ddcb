/*
 * Carries the customer id, shipper number and status for one row of a shipper item list. Fields
 * start as "" and there is no equals override, so rows compare by reference.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class ShipperItemListResult implements Serializable
{

	private String customerId = "";
	private String shipperNumber = "";
	private String status = "";

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
