/*
 * Carries the filters for an AP prepayment check run: vendor ids to include and exclude, a date
 * range, and an array of ApPrepayItemPK keys.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

/**
 * The input of the AP prepayment check run item operation, sent by the client to the server.
 */
public class ApPrepaymentCheckRunItemAgent implements Serializable {

	/**
	 * Every field, whether array or date, stays null until set, so a null filter and an empty
	 * array remain distinct states.
	 */
	private String[] includeVendorId;
	private String[] excludeVendorId;
	private Date fromDate;
	private Date toDate;
	/**
	 * Stored by reference, so later edits to the passed array show through getAppiPk.
	 */
	private ApPrepayItemPK[] appiPk;

	public String[] getIncludeVendorId() {
		return includeVendorId;
	}

	public void setIncludeVendorId(String[] includeVendorId) {
		this.includeVendorId = includeVendorId;
	}

	public String[] getExcludeVendorId() {
		return excludeVendorId;
	}

	public void setExcludeVendorId(String[] excludeVendorId) {
		this.excludeVendorId = excludeVendorId;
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

	public ApPrepayItemPK[] getAppiPk() {
		return appiPk;
	}

	public void setAppiPk(ApPrepayItemPK[] appiPk) {
		this.appiPk = appiPk;
	}
}
