/*
 * Collects on-time purchasing summary figures in twenty BigDecimal fields. There are four
 * measures: due purchase order items, due purchase order totals, on-time receiver items and
 * on-time receiver totals. Each is kept for five periods: a 12-month average, the fiscal year,
 * last month, this month and year to date. Every field starts at BigDecimal.ZERO and is a plain
 * stored value; none is computed from another, so the filling code must set each one. toString
 * shows only the first three item fields.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PurchaseOrderOnTimeResult implements Serializable {

	/**
	 * The field and getter names mix "Of" and "of", as in duePOTotalof... and
	 * ontimeReceiverTotalOf.... Bean property names follow the getter spelling, so any code that
	 * reads these properties by name must match that casing exactly. A rename here only shows up
	 * at run time in such code.
	 */
	private BigDecimal duePOItemOf12MonthAvg = BigDecimal.ZERO;
	private BigDecimal duePOItemOfFiscalYear = BigDecimal.ZERO;
	private BigDecimal duePOItemOfLastMonth = BigDecimal.ZERO;
	private BigDecimal duePOItemOfThisMonth = BigDecimal.ZERO;
	private BigDecimal duePOItemOfYtd = BigDecimal.ZERO;
	/**
	 * The totals group covers the same five periods as the item group above. Each defaults to
	 * zero, so a period with no due orders reads 0 rather than null.
	 */
	private BigDecimal duePOTotalof12MonthAvg = BigDecimal.ZERO;
	private BigDecimal duePOTotalofFiscalYear = BigDecimal.ZERO;
	private BigDecimal duePOTotalofLastMonth = BigDecimal.ZERO;
	private BigDecimal duePOTotalofThisMonth = BigDecimal.ZERO;
	private BigDecimal duePOTotalofYtd = BigDecimal.ZERO;
	/**
	 * No ratio is stored here. A caller that divides on-time items by due items for a period must
	 * handle a due value of zero, because BigDecimal.divide by ZERO throws ArithmeticException. An
	 * unfilled period has both values at their zero defaults, so it is exactly that case.
	 */
	private BigDecimal ontimeReceiverItemsof12MonthAvg = BigDecimal.ZERO;
	private BigDecimal ontimeReceiverItemsofFiscalYear = BigDecimal.ZERO;
	private BigDecimal ontimeReceiverItemsofLastMonth = BigDecimal.ZERO;
	private BigDecimal ontimeReceiverItemsofThisMonth = BigDecimal.ZERO;
	private BigDecimal ontimeReceiverItemsofYtd = BigDecimal.ZERO;
	/**
	 * On-time receiver totals, one per period, mirror the due totals group. The setters accept
	 * null, which replaces the zero default and makes any later BigDecimal arithmetic on that
	 * value throw NullPointerException.
	 */
	private BigDecimal ontimeReceiverTotalOf12MonthAvg = BigDecimal.ZERO;
	private BigDecimal ontimeReceiverTotalOfFiscalYear = BigDecimal.ZERO;
	private BigDecimal ontimeReceiverTotalOfLastMonth = BigDecimal.ZERO;
	private BigDecimal ontimeReceiverTotalOfThisMonth = BigDecimal.ZERO;
	private BigDecimal ontimeReceiverTotalOfYtd = BigDecimal.ZERO;

	/**
	 * Every field already holds zero when this constructor returns, so an instance that is built
	 * and never filled reports zero for all five periods of all four measures.
	 */
	public PurchaseOrderOnTimeResult() {}

	public BigDecimal getDuePOItemOf12MonthAvg() {
		return duePOItemOf12MonthAvg;
	}

	public void setDuePOItemOf12MonthAvg(BigDecimal duePOItemOf12MonthAvg) {
		this.duePOItemOf12MonthAvg = duePOItemOf12MonthAvg;
	}

	public BigDecimal getDuePOItemOfFiscalYear() {
		return duePOItemOfFiscalYear;
	}

	public void setDuePOItemOfFiscalYear(BigDecimal duePOItemOfFiscalYear) {
		this.duePOItemOfFiscalYear = duePOItemOfFiscalYear;
	}

	public BigDecimal getDuePOItemOfLastMonth() {
		return duePOItemOfLastMonth;
	}

	public void setDuePOItemOfLastMonth(BigDecimal duePOItemOfLastMonth) {
		this.duePOItemOfLastMonth = duePOItemOfLastMonth;
	}

	public BigDecimal getDuePOItemOfThisMonth() {
		return duePOItemOfThisMonth;
	}

	public void setDuePOItemOfThisMonth(BigDecimal duePOItemOfThisMonth) {
		this.duePOItemOfThisMonth = duePOItemOfThisMonth;
	}

	public BigDecimal getDuePOItemOfYtd() {
		return duePOItemOfYtd;
	}

	public void setDuePOItemOfYtd(BigDecimal duePOItemOfYtd) {
		this.duePOItemOfYtd = duePOItemOfYtd;
	}

	public BigDecimal getDuePOTotalof12MonthAvg() {
		return duePOTotalof12MonthAvg;
	}

	public void setDuePOTotalof12MonthAvg(BigDecimal duePOTotalof12MonthAvg) {
		this.duePOTotalof12MonthAvg = duePOTotalof12MonthAvg;
	}

	public BigDecimal getDuePOTotalofFiscalYear() {
		return duePOTotalofFiscalYear;
	}

	public void setDuePOTotalofFiscalYear(BigDecimal duePOTotalofFiscalYear) {
		this.duePOTotalofFiscalYear = duePOTotalofFiscalYear;
	}

	public BigDecimal getDuePOTotalofLastMonth() {
		return duePOTotalofLastMonth;
	}

	public void setDuePOTotalofLastMonth(BigDecimal duePOTotalofLastMonth) {
		this.duePOTotalofLastMonth = duePOTotalofLastMonth;
	}

	public BigDecimal getDuePOTotalofThisMonth() {
		return duePOTotalofThisMonth;
	}

	public void setDuePOTotalofThisMonth(BigDecimal duePOTotalofThisMonth) {
		this.duePOTotalofThisMonth = duePOTotalofThisMonth;
	}

	public BigDecimal getDuePOTotalofYtd() {
		return duePOTotalofYtd;
	}

	public void setDuePOTotalofYtd(BigDecimal duePOTotalofYtd) {
		this.duePOTotalofYtd = duePOTotalofYtd;
	}

	public BigDecimal getOntimeReceiverItemsof12MonthAvg() {
		return ontimeReceiverItemsof12MonthAvg;
	}

	public void setOntimeReceiverItemsof12MonthAvg(BigDecimal ontimeReceiverItemsof12MonthAvg) {
		this.ontimeReceiverItemsof12MonthAvg = ontimeReceiverItemsof12MonthAvg;
	}

	public BigDecimal getOntimeReceiverItemsofFiscalYear() {
		return ontimeReceiverItemsofFiscalYear;
	}

	public void setOntimeReceiverItemsofFiscalYear(BigDecimal ontimeReceiverItemsofFiscalYear) {
		this.ontimeReceiverItemsofFiscalYear = ontimeReceiverItemsofFiscalYear;
	}

	public BigDecimal getOntimeReceiverItemsofLastMonth() {
		return ontimeReceiverItemsofLastMonth;
	}

	public void setOntimeReceiverItemsofLastMonth(BigDecimal ontimeReceiverItemsofLastMonth) {
		this.ontimeReceiverItemsofLastMonth = ontimeReceiverItemsofLastMonth;
	}

	public BigDecimal getOntimeReceiverItemsofThisMonth() {
		return ontimeReceiverItemsofThisMonth;
	}

	public void setOntimeReceiverItemsofThisMonth(BigDecimal ontimeReceiverItemsofThisMonth) {
		this.ontimeReceiverItemsofThisMonth = ontimeReceiverItemsofThisMonth;
	}

	public BigDecimal getOntimeReceiverItemsofYtd() {
		return ontimeReceiverItemsofYtd;
	}

	public void setOntimeReceiverItemsofYtd(BigDecimal ontimeReceiverItemsofYtd) {
		this.ontimeReceiverItemsofYtd = ontimeReceiverItemsofYtd;
	}

	public BigDecimal getOntimeReceiverTotalOf12MonthAvg() {
		return ontimeReceiverTotalOf12MonthAvg;
	}

	public void setOntimeReceiverTotalOf12MonthAvg(BigDecimal ontimeReceiverTotalOf12MonthAvg) {
		this.ontimeReceiverTotalOf12MonthAvg = ontimeReceiverTotalOf12MonthAvg;
	}

	public BigDecimal getOntimeReceiverTotalOfFiscalYear() {
		return ontimeReceiverTotalOfFiscalYear;
	}

	public void setOntimeReceiverTotalOfFiscalYear(BigDecimal ontimeReceiverTotalOfFiscalYear) {
		this.ontimeReceiverTotalOfFiscalYear = ontimeReceiverTotalOfFiscalYear;
	}

	public BigDecimal getOntimeReceiverTotalOfLastMonth() {
		return ontimeReceiverTotalOfLastMonth;
	}

	public void setOntimeReceiverTotalOfLastMonth(BigDecimal ontimeReceiverTotalOfLastMonth) {
		this.ontimeReceiverTotalOfLastMonth = ontimeReceiverTotalOfLastMonth;
	}

	public BigDecimal getOntimeReceiverTotalOfThisMonth() {
		return ontimeReceiverTotalOfThisMonth;
	}

	public void setOntimeReceiverTotalOfThisMonth(BigDecimal ontimeReceiverTotalOfThisMonth) {
		this.ontimeReceiverTotalOfThisMonth = ontimeReceiverTotalOfThisMonth;
	}

	public BigDecimal getOntimeReceiverTotalOfYtd() {
		return ontimeReceiverTotalOfYtd;
	}

	public void setOntimeReceiverTotalOfYtd(BigDecimal ontimeReceiverTotalOfYtd) {
		this.ontimeReceiverTotalOfYtd = ontimeReceiverTotalOfYtd;
	}

	/**
	 * Only the three due-item fields for the 12-month average, fiscal year and last month are
	 * printed. The other seventeen values never appear, so a log line cannot show whether the
	 * totals or receiver figures were set.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("duePOItemOf12MonthAvg", duePOItemOf12MonthAvg)
			.append("duePOItemOfFiscalYear", duePOItemOfFiscalYear)
			.append("duePOItemOfLastMonth", duePOItemOfLastMonth)
			.toString();
	}
}
