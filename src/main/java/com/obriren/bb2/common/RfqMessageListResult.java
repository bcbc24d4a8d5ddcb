/*
 * Flat row holding a message's number, request number, vendor, date and status, filled through
 * setters. It defines no equals or hashCode, so two rows compare by reference.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

public class RfqMessageListResult implements Serializable {

	private String rfqMessageNumber = "";
	private String rfqNumber = "";
	private String vendorId = "";
	/**
	 * This is the only field with no default; it stays null until set, while the string fields
	 * start empty.
	 */
	private Date rfqMessageDate;
	private String status = "";

	public String getRfqMessageNumber() {
		return rfqMessageNumber;
	}

	public void setRfqMessageNumber(String rfqMessageNumber) {
		this.rfqMessageNumber = rfqMessageNumber;
	}

	public String getRfqNumber() {
		return rfqNumber;
	}

	public void setRfqNumber(String rfqNumber) {
		this.rfqNumber = rfqNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public Date getRfqMessageDate() {
		return rfqMessageDate;
	}

	public void setRfqMessageDate(Date rfqMessageDate) {
		this.rfqMessageDate = rfqMessageDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
