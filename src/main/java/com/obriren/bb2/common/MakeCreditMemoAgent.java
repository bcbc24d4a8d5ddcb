/*
 * Holds the values of one credit-memo request as independent properties, and neither computes nor
 * checks anything. String fields default to empty strings, and the three AR amounts plus
 * customerInvoiceTotal default to BigDecimal.ZERO, so unset values read as empty or zero. Setters
 * accept null and replace the defaults outright.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Serializable with no declared serialVersionUID, so adding, removing or retyping a field changes
 * the computed stream identity, and instances written with the older layout can no longer be read.
 */
public class MakeCreditMemoAgent implements Serializable
{

	private String creditMemoComments = "";
	private String creditMemoNotes = "";
	private String bp = "";
	private String terms = "";
	private String currency = "";
	private String glSummary = "";
	/**
	 * Freight, net and tax are kept as separate amounts and nothing here adds them up. A caller
	 * that needs a total must sum them itself, for example 10.00 + 100.00 + 8.25 = 118.25.
	 */
	private BigDecimal arFreight = BigDecimal.ZERO;
	private BigDecimal arNet = BigDecimal.ZERO;
	private BigDecimal arTax = BigDecimal.ZERO;
	private String customerInvoiceNumber = "";
	/**
	 * Stored independently of arFreight, arNet and arTax; no method keeps it equal to their sum.
	 */
	private BigDecimal customerInvoiceTotal = BigDecimal.ZERO;
	/**
	 * Null until set, unlike every other field here.
	 */
	private Date customerInvoiceDate;
	private String batchNumber = "";
	private String creditAccount = "";
	private String rmaReceiverNumber = "";

	public String getCreditMemoComments() {
		return creditMemoComments;
	}

	public void setCreditMemoComments(String creditMemoComments) {
		this.creditMemoComments = creditMemoComments;
	}

	public String getCreditMemoNotes() {
		return creditMemoNotes;
	}

	public void setCreditMemoNotes(String creditMemoNotes) {
		this.creditMemoNotes = creditMemoNotes;
	}

	public String getBp() {
		return bp;
	}

	public void setBp(String bp) {
		this.bp = bp;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getGlSummary() {
		return glSummary;
	}

	public void setGlSummary(String glSummary) {
		this.glSummary = glSummary;
	}

	public BigDecimal getArFreight() {
		return arFreight;
	}

	public void setArFreight(BigDecimal arFreight) {
		this.arFreight = arFreight;
	}

	public BigDecimal getArNet() {
		return arNet;
	}

	public void setArNet(BigDecimal arNet) {
		this.arNet = arNet;
	}

	public BigDecimal getArTax() {
		return arTax;
	}

	public void setArTax(BigDecimal arTax) {
		this.arTax = arTax;
	}

	public String getCustomerInvoiceNumber() {
		return customerInvoiceNumber;
	}

	public void setCustomerInvoiceNumber(String customerInvoiceNumber) {
		this.customerInvoiceNumber = customerInvoiceNumber;
	}

	public BigDecimal getCustomerInvoiceTotal() {
		return customerInvoiceTotal;
	}

	public void setCustomerInvoiceTotal(BigDecimal customerInvoiceTotal) {
		this.customerInvoiceTotal = customerInvoiceTotal;
	}

	public Date getCustomerInvoiceDate() {
		return customerInvoiceDate;
	}

	public void setCustomerInvoiceDate(Date customerInvoiceDate) {
		this.customerInvoiceDate = customerInvoiceDate;
	}

	public String getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}

	public String getCreditAccount() {
		return creditAccount;
	}

	public void setCreditAccount(String creditAccount) {
		this.creditAccount = creditAccount;
	}

	public String getRmaReceiverNumber() {
		return rmaReceiverNumber;
	}

	public void setRmaReceiverNumber(String rmaReceiverNumber) {
		this.rmaReceiverNumber = rmaReceiverNumber;
	}
}
