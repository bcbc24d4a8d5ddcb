/*
 * Gathers a report number, a quantity, debit and credit strings each with a separate text, and a
 * summary string. The class only stores these values, and no method checks that the quantity is
 * positive or that the two accounts differ.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Scrap of a non-conformance report quantity to the general ledger: quantity, debit and credit accounts and the entry summary.
 */
public class NcrScrapAgent implements Serializable
{
	/**
	 * Each account string has a text field that is set separately, and nothing keeps the two in
	 * step.
	 */
	private String credit = "";
	private String creditText = "";
	private String debit = "";
	private String debitText = "";
	private String glSummary = "";
	private String ncrNumber = "";
	/**
	 * Starts at BigDecimal.ZERO. The setter accepts any value, including null or a negative
	 * number.
	 */
	private BigDecimal qty = BigDecimal.ZERO;

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getCreditText() {
		return creditText;
	}

	public void setCreditText(String creditText) {
		this.creditText = creditText;
	}

	public String getDebit() {
		return debit;
	}

	public void setDebit(String debit) {
		this.debit = debit;
	}

	public String getDebitText() {
		return debitText;
	}

	public void setDebitText(String debitText) {
		this.debitText = debitText;
	}

	public String getGlSummary() {
		return glSummary;
	}

	public void setGlSummary(String glSummary) {
		this.glSummary = glSummary;
	}

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

}
