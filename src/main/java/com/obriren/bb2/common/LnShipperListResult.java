/*
 * Carries just the shipper number for a list row; it starts empty and is null only if a caller
 * sets null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class LnShipperListResult implements Serializable
{

	private String lnShipperNumber = "";

	public String getLnShipperNumber() {
		return lnShipperNumber;
	}

	public void setLnShipperNumber(String lnShipperNumber) {
		this.lnShipperNumber = lnShipperNumber;
	}
}
