/*
 * Carries the client's wire transfer request to the server as a plain serializable bean with
 * getters and setters and no logic of its own. String fields start as empty strings. The vendor id
 * arrays, the ar/ap number array and the three dates start null until set, so code reading them
 * must handle null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

/**
 * The input of the wire transfer operation, sent by the client to the server.
 */
public class WireTransferAgent implements Serializable {

	/**
	 * The setters store the array reference as given and the getters return that same reference,
	 * so a caller that edits an array after setting it also edits this request.
	 */
	private String[] includeVendorId;
	private String[] excludeVendorId;
	private String currency = "";
	/**
	 * fromDate and toDate are independent fields; nothing here checks that fromDate comes before
	 * toDate, or that either one is set.
	 */
	private Date fromDate;
	private Date toDate;
	/**
	 * Null until set, like the vendor id arrays; an empty array and null are different values to
	 * whoever reads it.
	 */
	private String[] arApNumber;
	private Date transactionDate;
	/**
	 * The account fields and wireTransferNo default to the empty string rather than null, so an
	 * unset field reads as "".
	 */
	private String bankTransferFeeAccount = "";
	private String debitAccount = "";
	private String creditAccount = "";
	private String wireTransferNo = "";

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

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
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

	public String[] getArApNumber() {
		return arApNumber;
	}

	public void setArApNumber(String[] arApNumber) {
		this.arApNumber = arApNumber;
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

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getCreditAccount() {
		return creditAccount;
	}

	public void setCreditAccount(String creditAccount) {
		this.creditAccount = creditAccount;
	}

	public String getWireTransferNo() {
		return wireTransferNo;
	}

	public void setWireTransferNo(String wireTransferNo) {
		this.wireTransferNo = wireTransferNo;
	}
}
