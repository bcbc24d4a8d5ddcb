/*
 * Serializable row of a receiver listing: number, date, vendor id and vendor name. The strings
 * start as "" and the date as null. With no equals, two rows compare by reference.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

public class PrReceiverListResult implements Serializable {

	private String prNumber = "";
	/**
	 * No default, so the date stays null until set.
	 */
	private Date prDate;
	private String vendorId = "";
	private String vendorName = "";

	public String getPrNumber() {
		return prNumber;
	}

	public void setPrNumber(String prNumber) {
		this.prNumber = prNumber;
	}

	public Date getPrDate() {
		return prDate;
	}

	public void setPrDate(Date prDate) {
		this.prDate = prDate;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}
}
