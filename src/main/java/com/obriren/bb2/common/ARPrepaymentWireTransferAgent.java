/*
 * Bundles the client's choices for a prepayment wire transfer: explicit item keys, vendor ids to
 * include or exclude, a date range, the transaction date, a fee account and a transfer number.
 * Every field is plain storage with no checks, so how these filters combine is decided by the code
 * that reads them.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

/**
 * The input of the AR prepayment wire transfer operation, sent by the client to the server.
 */
public class ARPrepaymentWireTransferAgent implements Serializable {

	/**
	 * The arrays are kept as the same references the setters receive, not copied, and stay null
	 * until set, so readers must check for null before iterating.
	 */
	private ArPrepayItemPK[] arpiPk;
	private String[] includeVendorId;
	private String[] excludeVendorId;
	private Date fromDate;
	private Date toDate;
	private Date transactionDate;
	/**
	 * These two strings start empty rather than null, unlike the array and date fields, which stay
	 * null until set.
	 */
	private String bankTransferFeeAccount = "";
	private String wireTransferNo = "";

	public ArPrepayItemPK[] getArpiPk() {
		return arpiPk;
	}

	public void setArpiPk(ArPrepayItemPK[] arpiPk) {
		this.arpiPk = arpiPk;
	}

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

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getBankTransferFeeAccount() {
		return bankTransferFeeAccount;
	}

	public void setBankTransferFeeAccount(String bankTransferFeeAccount) {
		this.bankTransferFeeAccount = bankTransferFeeAccount;
	}

	public String getWireTransferNo() {
		return wireTransferNo;
	}

	public void setWireTransferNo(String wireTransferNo) {
		this.wireTransferNo = wireTransferNo;
	}
}
