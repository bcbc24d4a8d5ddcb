/*
 * Holds one row of an AP check run list as plain strings: transaction number, vendor id, AP
 * number, purchase order number and check run number.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * One row of the AP check run list.
 */
public class ApCheckRunListResult implements Serializable {

	/**
	 * Every field starts as an empty string, so an unset column reads as empty rather than null.
	 */
	private String transactionNumber = "";
	private String vendorId = "";
	private String apNumber = "";
	private String poNumber = "";
	private String checkRunNumber = "";

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getCheckRunNumber() {
		return checkRunNumber;
	}

	public void setCheckRunNumber(String checkRunNumber) {
		this.checkRunNumber = checkRunNumber;
	}
}
