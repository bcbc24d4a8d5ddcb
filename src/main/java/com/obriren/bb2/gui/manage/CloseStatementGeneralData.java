/*
 * Holds one row of the closing statement summary table: a short and a long line name, the
 * month-to-date total in big1, the year-to-date total in big2, the previous-month total and the
 * change percent.
 */
package com.obriren.bb2.gui.manage;

import java.math.BigDecimal;

public class CloseStatementGeneralData {
	private String name = "";
	private BigDecimal big1;
	private BigDecimal big2;
	private BigDecimal previousMonth;
	private BigDecimal changePct;
	private String longName = "";

	public BigDecimal getBig1() {
		return big1;
	}

	public void setBig1(BigDecimal big1) {
		this.big1 = big1;
	}

	public BigDecimal getBig2() {
		return big2;
	}

	public void setBig2(BigDecimal big2) {
		this.big2 = big2;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Names start empty and every amount starts null; setRow in CloseStatementUI adds a row in
	 * this state as a separator line, and the zero-row filter there treats its null amounts as
	 * non-zero.
	 */
	public CloseStatementGeneralData() {
		name = "";
		big1 = null;
		big2 = null;
	}

	public String getLongName() {
		return longName;
	}

	public void setLongName(String longName) {
		this.longName = longName;
	}

	public BigDecimal getChangePct() {
		return changePct;
	}

	public void setChangePct(BigDecimal changePct) {
		this.changePct = changePct;
	}

	public BigDecimal getPreviousMonth() {
		return previousMonth;
	}

	public void setPreviousMonth(BigDecimal previousMonth) {
		this.previousMonth = previousMonth;
	}
}
