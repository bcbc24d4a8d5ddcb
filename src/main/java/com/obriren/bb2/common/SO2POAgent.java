/*
 * Serializable carrier of a sales order number, vendor ID, ship-via text and an includeMPNs flag.
 * It has no equals or hashCode, so instances compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class SO2POAgent implements Serializable {

	private String soNumber = "";
	private String vendorId = "";
	private String shipVia = "";
	/**
	 * Primitive flag, false on a new object. Its getter uses the is prefix, unlike the
	 * get-prefixed boolean getters of the result classes in this package.
	 */
	private boolean includeMPNs;

	public String getSoNumber() {
		return soNumber;
	}

	public void setSoNumber(String soNumber) {
		this.soNumber = soNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public boolean isIncludeMPNs() {
		return includeMPNs;
	}

	public void setIncludeMPNs(boolean includeMPNs) {
		this.includeMPNs = includeMPNs;
	}
}
