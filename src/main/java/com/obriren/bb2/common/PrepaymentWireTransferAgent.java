/*
 * Carries a wire-transfer request for prepayments: arrays of vendor ids to include and to exclude,
 * a from and to date range, debit and credit accounts with their company units, a transaction
 * date, a wire transfer number and an array of ApPrepayItemPK keys. Arrays and dates start null,
 * strings "". The array accessors store and return the array itself, so a caller that changes an
 * element after handing the array over changes this agent too.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

/**
 * The input of the prepayment wire transfer operation, sent by the client to the server.
 */
public class PrepaymentWireTransferAgent implements Serializable {

	/**
	 * Both vendor arrays default to null, and null stays distinct from an empty array here.
	 */
	private String[] includeVendorId;
	private String[] excludeVendorId;
	/**
	 * The two dates are stored separately and not checked against each other, so a fromDate later
	 * than toDate is kept as given.
	 */
	private Date fromDate;
	private Date toDate;
	private String debitAccount = "";
	private String creditAccount = "";
	private Date transactionDate;
	/**
	 * Null until set; it holds keys, not the prepay items themselves.
	 */
	private ApPrepayItemPK[] appiPk;
	private String wireTransferNo = "";
	private String companyUnitOfDebitAcc = "";
	private String companyUnitOfCreditAcc = "";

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

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	/**
	 * Returns the stored array, not a copy.
	 */
	public ApPrepayItemPK[] getAppiPk() {
		return appiPk;
	}

	public void setAppiPk(ApPrepayItemPK[] appiPk) {
		this.appiPk = appiPk;
	}

	public String getWireTransferNo() {
		return wireTransferNo;
	}

	public void setWireTransferNo(String wireTransferNo) {
		this.wireTransferNo = wireTransferNo;
	}

	public String getCompanyUnitOfDebitAcc() {
		return companyUnitOfDebitAcc;
	}

	public void setCompanyUnitOfDebitAcc(String companyUnitOfDebitAcc) {
		this.companyUnitOfDebitAcc = companyUnitOfDebitAcc;
	}

	public String getCompanyUnitOfCreditAcc() {
		return companyUnitOfCreditAcc;
	}

	public void setCompanyUnitOfCreditAcc(String companyUnitOfCreditAcc) {
		this.companyUnitOfCreditAcc = companyUnitOfCreditAcc;
	}
}
