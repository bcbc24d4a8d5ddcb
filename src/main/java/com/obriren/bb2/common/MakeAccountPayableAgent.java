/*
 * Bundles, as plain fields with getters and setters, the vendor invoice date, number and total,
 * terms, freight, payThisTotal, currency, the receiver item keys involved, vendor, batch,
 * glSummary, a prepay flag, receiver comments and notes, bp, shipper, subtotal and tax with their
 * recalculation flags, receiver number, debit account with its company unit, and a change counter.
 * It computes no totals. It defines no equals or hashCode, so two agents are equal only if they
 * are the same object.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * The input of the make account payable operation, sent by the client to the server.
 */
public class MakeAccountPayableAgent implements Serializable {

	/**
	 * The only field with no default; it stays null until the caller sets the invoice date.
	 */
	private Date vendorInvoiceDate;
	private String vendorInvoiceNumber = "";
	/**
	 * Money fields start at BigDecimal.ZERO. No arithmetic here links vendorInvoiceTotal,
	 * subTotal, tax, freight and payThisTotal, so the caller sets each one.
	 */
	private BigDecimal vendorInvoiceTotal = BigDecimal.ZERO;
	private String terms = "";
	private BigDecimal freight = BigDecimal.ZERO;
	private BigDecimal payThisTotal = BigDecimal.ZERO;
	private String currency = "";
	/**
	 * Starts empty. getReceiverItems returns this same list, so adding to the returned list
	 * changes the agent. Every element is serialized with the agent and must itself be
	 * serializable.
	 */
	private ArrayList<ReceiverItemPK> receiverItems = new ArrayList();
	private String vendorId = "";
	private String batchNumber = "";
	private String glSummary = "";
	/**
	 * A primitive, so it is false unless set.
	 */
	private boolean prepayApply;
	private String receiverComments = "";
	private String receiverNotes = "";
	private String bp = "";
	private String vendorShipper = "";
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal tax = BigDecimal.ZERO;
	/**
	 * These wrapper Booleans default to FALSE, but a setter can store null, which throws
	 * NullPointerException wherever the value is unboxed.
	 */
	private Boolean reCalSubTotal = Boolean.FALSE;
	private Boolean reCalTax = Boolean.FALSE;
	private String receiverNumber = "";
	private String debitAccount = "";
	private String companyUnitOfDebitAcc = "";
	/**
	 * Starts at 0; this class never increments it and only carries the value it is given.
	 */
	private int lastChangeTimes;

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

	public BigDecimal getVendorInvoiceTotal() {
		return vendorInvoiceTotal;
	}

	public void setVendorInvoiceTotal(BigDecimal vendorInvoiceTotal) {
		this.vendorInvoiceTotal = vendorInvoiceTotal;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public BigDecimal getFreight() {
		return freight;
	}

	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}

	public BigDecimal getPayThisTotal() {
		return payThisTotal;
	}

	public void setPayThisTotal(BigDecimal payThisTotal) {
		this.payThisTotal = payThisTotal;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public ArrayList<ReceiverItemPK> getReceiverItems() {
		return receiverItems;
	}

	/**
	 * Stores the given list itself, so later changes the caller makes to that list show through
	 * here.
	 */
	public void setReceiverItems(ArrayList<ReceiverItemPK> receiverItems) {
		this.receiverItems = receiverItems;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}

	public String getGlSummary() {
		return glSummary;
	}

	public void setGlSummary(String glSummary) {
		this.glSummary = glSummary;
	}

	public boolean isPrepayApply() {
		return prepayApply;
	}

	public void setPrepayApply(boolean prepayApply) {
		this.prepayApply = prepayApply;
	}

	public String getReceiverComments() {
		return receiverComments;
	}

	public void setReceiverComments(String receiverComments) {
		this.receiverComments = receiverComments;
	}

	public String getReceiverNotes() {
		return receiverNotes;
	}

	public void setReceiverNotes(String receiverNotes) {
		this.receiverNotes = receiverNotes;
	}

	public String getBp() {
		return bp;
	}

	public void setBp(String bp) {
		this.bp = bp;
	}

	public String getVendorShipper() {
		return vendorShipper;
	}

	public void setVendorShipper(String vendorShipper) {
		this.vendorShipper = vendorShipper;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getTax() {
		return tax;
	}

	public void setTax(BigDecimal tax) {
		this.tax = tax;
	}

	public Boolean getReCalSubTotal() {
		return reCalSubTotal;
	}

	public void setReCalSubTotal(Boolean reCalSubTotal) {
		this.reCalSubTotal = reCalSubTotal;
	}

	public Boolean getReCalTax() {
		return reCalTax;
	}

	public void setReCalTax(Boolean reCalTax) {
		this.reCalTax = reCalTax;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getCompanyUnitOfDebitAcc() {
		return companyUnitOfDebitAcc;
	}

	public void setCompanyUnitOfDebitAcc(String companyUnitOfDebitAcc) {
		this.companyUnitOfDebitAcc = companyUnitOfDebitAcc;
	}

	public int getLastChangeTimes() {
		return lastChangeTimes;
	}

	public void setLastChangeTimes(int lastChangeTimes) {
		this.lastChangeTimes = lastChangeTimes;
	}
}
