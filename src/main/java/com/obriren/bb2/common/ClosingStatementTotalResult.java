/*
 * Holds four BigDecimal totals for a closing statement: a change percentage and the month-to-date,
 * previous-month and year-to-date amounts. It computes nothing itself, so callers supply every
 * figure through the setters.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ClosingStatementTotalResult implements Serializable {

	/**
	 * Each total starts at BigDecimal.ZERO, so a fresh instance reports zero rather than null. No
	 * setter checks its argument, so a caller can still store null.
	 */
	private BigDecimal changePercent = BigDecimal.ZERO;
	private BigDecimal monthToDate = BigDecimal.ZERO;
	private BigDecimal previousMonthTotal = BigDecimal.ZERO;
	private BigDecimal yearToDate = BigDecimal.ZERO;

	public ClosingStatementTotalResult() {}

	public BigDecimal getChangePercent() {
		return changePercent;
	}

	public void setChangePercent(BigDecimal changePercent) {
		this.changePercent = changePercent;
	}

	public BigDecimal getMonthToDate() {
		return monthToDate;
	}

	public void setMonthToDate(BigDecimal monthToDate) {
		this.monthToDate = monthToDate;
	}

	public BigDecimal getPreviousMonthTotal() {
		return previousMonthTotal;
	}

	public void setPreviousMonthTotal(BigDecimal previousMonthTotal) {
		this.previousMonthTotal = previousMonthTotal;
	}

	public BigDecimal getYearToDate() {
		return yearToDate;
	}

	public void setYearToDate(BigDecimal yearToDate) {
		this.yearToDate = yearToDate;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("changePercent", changePercent)
			.append("monthToDate", monthToDate)
			.append("previousMonthTotal", previousMonthTotal)
			.toString();
	}
}
