package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * Asks for a work order copied from a sales order, made by the given vendor.
 */
public class SO2WOAgent implements Serializable {

	/**
	 * Fixed at 1 so serialized requests stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Both fields start null, unlike the empty-string defaults in the other beans.
	 */
	private String soNumber;
	private String vendorId;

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
}
