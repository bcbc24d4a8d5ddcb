/*
 * Holds one GL balance answer as two parallel groups, the period and the year, each with a debit
 * amount, a credit amount, a balance and a DC string. It computes nothing: the server fills every
 * figure through the setters, and the client reads them back as they were set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The GL balance info, as the server works it out for the client.
 */
public class GlBalanceInfoResult implements Serializable {

	/**
	 * Every amount starts at BigDecimal.ZERO and each DC string starts as the empty string, so a
	 * field that is never set reads as zero or empty rather than null.
	 */
	private String periodDC = "";
	private BigDecimal periodDebitAmount = BigDecimal.ZERO;
	private BigDecimal periodCreditAmount = BigDecimal.ZERO;
	private BigDecimal periodBalance = BigDecimal.ZERO;
	private BigDecimal yearDebitAmount = BigDecimal.ZERO;
	private BigDecimal yearCreditAmount = BigDecimal.ZERO;
	private BigDecimal yearBalance = BigDecimal.ZERO;
	private String yearDC = "";

	public String getPeriodDC() {
		return periodDC;
	}

	public void setPeriodDC(String periodDC) {
		this.periodDC = periodDC;
	}

	public BigDecimal getPeriodDebitAmount() {
		return periodDebitAmount;
	}

	public void setPeriodDebitAmount(BigDecimal periodDebitAmount) {
		this.periodDebitAmount = periodDebitAmount;
	}

	public BigDecimal getPeriodCreditAmount() {
		return periodCreditAmount;
	}

	public void setPeriodCreditAmount(BigDecimal periodCreditAmount) {
		this.periodCreditAmount = periodCreditAmount;
	}

	public BigDecimal getPeriodBalance() {
		return periodBalance;
	}

	/**
	 * The balance is stored as given and is never worked out here from the debit and credit
	 * amounts. Any setter also accepts null, which replaces the default.
	 */
	public void setPeriodBalance(BigDecimal periodBalance) {
		this.periodBalance = periodBalance;
	}

	public BigDecimal getYearDebitAmount() {
		return yearDebitAmount;
	}

	public void setYearDebitAmount(BigDecimal yearDebitAmount) {
		this.yearDebitAmount = yearDebitAmount;
	}

	public BigDecimal getYearCreditAmount() {
		return yearCreditAmount;
	}

	public void setYearCreditAmount(BigDecimal yearCreditAmount) {
		this.yearCreditAmount = yearCreditAmount;
	}

	public BigDecimal getYearBalance() {
		return yearBalance;
	}

	public void setYearBalance(BigDecimal yearBalance) {
		this.yearBalance = yearBalance;
	}

	public String getYearDC() {
		return yearDC;
	}

	public void setYearDC(String yearDC) {
		this.yearDC = yearDC;
	}
}
