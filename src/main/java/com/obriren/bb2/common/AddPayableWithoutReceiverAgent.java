/*
 * Gathers eleven values of one payable entry: batch, vendor and invoice identifiers, invoice and
 * transaction dates, tax rate, vendor amount, description, GL summary, debit account and company
 * unit. It only stores values; it has no equals, hashCode or validation, so two agents with
 * identical fields are still distinct objects.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The input of the add payable without receiver operation, sent by the client to the server.
 */
public class AddPayableWithoutReceiverAgent implements Serializable {

	private String batchNumber = "";
	private String vendorId = "";
	/**
	 * invoiceDate and transactionDate start null, unlike the strings and amounts, so a reader gets
	 * null if they were never set.
	 */
	private Date invoiceDate;
	private String vendorInvoice = "";
	/**
	 * taxRate and vendorAmount start at BigDecimal.ZERO and are stored with whatever scale and
	 * sign the caller passes; no tax is computed from them here.
	 */
	private BigDecimal taxRate = BigDecimal.ZERO;
	private BigDecimal vendorAmount = BigDecimal.ZERO;
	private String description = "";
	private String glSummary = "";
	private String debitAccount = "";
	private String companyUnitId = "";
	private Date transactionDate;

	public String getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public Date getInvoiceDate() {
		return invoiceDate;
	}

	/**
	 * Keeps the caller's Date reference, so changing that Date later changes this agent's
	 * invoiceDate.
	 */
	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public BigDecimal getVendorAmount() {
		return vendorAmount;
	}

	public void setVendorAmount(BigDecimal vendorAmount) {
		this.vendorAmount = vendorAmount;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getGlSummary() {
		return glSummary;
	}

	public void setGlSummary(String glSummary) {
		this.glSummary = glSummary;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}
}
