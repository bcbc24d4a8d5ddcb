/*
 * Carries the filters for an AP check run: vendor ids to include and exclude, a date range, a
 * currency and AP numbers.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

/**
 * The input of the AP check run item operation, sent by the client to the server.
 */
public class ApCheckRunItemAgent implements Serializable {

	/**
	 * The array fields stay null until set, unlike currency, which starts empty, so a null filter
	 * and an empty array remain distinct states.
	 */
	private String[] excludeVendorId;
	private String[] includeVendorId;
	private Date fromDate;
	private Date toDate;
	private String currency = "";
	/**
	 * Stored and returned as the same array reference, so later changes a caller makes to the
	 * array show up here.
	 */
	private String[] apNumber;

	public String[] getExcludeVendorId() {
		return excludeVendorId;
	}

	public void setExcludeVendorId(String[] excludeVendorId) {
		this.excludeVendorId = excludeVendorId;
	}

	public String[] getIncludeVendorId() {
		return includeVendorId;
	}

	public void setIncludeVendorId(String[] includeVendorId) {
		this.includeVendorId = includeVendorId;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String[] getApNumber() {
		return apNumber;
	}

	public void setApNumber(String[] apNumber) {
		this.apNumber = apNumber;
	}
}
