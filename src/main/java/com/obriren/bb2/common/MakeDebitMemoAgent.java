/*
 * Holds the values of one debit-memo request as plain properties, with no checks or derived
 * values. It carries no amounts at all: every field is a string defaulting to empty, except
 * vendorInvoiceDate, which starts null. Setters store whatever they are given, null included, so
 * code reading these fields after a client has set them cannot rely on the empty-string defaults.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

/**
 * The input of the make debit memo operation, sent by the client to the server.
 */
public class MakeDebitMemoAgent implements Serializable {

	/**
	 * Currency and terms are free strings; no code list or format is enforced here.
	 */
	private String currency = "";
	private String terms = "";
	private String batchNumber = "";
	/**
	 * The one field with no default, so readers must handle null when the client never set a date.
	 */
	private Date vendorInvoiceDate;
	private String vendorInvoiceNumber = "";
	private String glSummary = "";
	private String rtvShipperNumber = "";
	private String companyUnitId = "";
	private String debitAccount = "";
	private String debitMemoComments = "";
	private String debitMemoNotes = "";

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public String getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}

	public Date getVendorInvoiceDate() {
		return vendorInvoiceDate;
	}

	public void setVendorInvoiceDate(Date vendorInvoiceDate) {
		this.vendorInvoiceDate = vendorInvoiceDate;
	}

	public String getVendorInvoiceNumber() {
		return vendorInvoiceNumber;
	}

	public void setVendorInvoiceNumber(String vendorInvoiceNumber) {
		this.vendorInvoiceNumber = vendorInvoiceNumber;
	}

	public String getGlSummary() {
		return glSummary;
	}

	public void setGlSummary(String glSummary) {
		this.glSummary = glSummary;
	}

	public String getRtvShipperNumber() {
		return rtvShipperNumber;
	}

	public void setRtvShipperNumber(String rtvShipperNumber) {
		this.rtvShipperNumber = rtvShipperNumber;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getDebitMemoComments() {
		return debitMemoComments;
	}

	public void setDebitMemoComments(String debitMemoComments) {
		this.debitMemoComments = debitMemoComments;
	}

	public String getDebitMemoNotes() {
		return debitMemoNotes;
	}

	public void setDebitMemoNotes(String debitMemoNotes) {
		this.debitMemoNotes = debitMemoNotes;
	}
}
