/*
 * Holds the settings for on-time reports: a day window bounded by day1 and day2, a month count,
 * and three flags that choose which summaries are listed. It has only accessors and a toString,
 * and it checks nothing between the values.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OnTimeAgent implements Serializable {

	// a new agent asks what the on-time screens show first: 2 months, a window of -5 to 5 days
	// and the fiscal year (the info center panes send it as it is)
	private Integer day1 = Integer.valueOf(-5);
	/**
	 * No check keeps day1 at or below day2; a caller who swaps them gets a window such as 5 to -5
	 * stored as given.
	 */
	private Integer day2 = Integer.valueOf(5);
	/**
	 * Starts false, as listYearToDate does; listFiscalYear is the only flag that starts true.
	 */
	private boolean list12MonthAvg;
	private boolean listFiscalYear = true;
	private boolean listYearToDate;
	private Integer months = Integer.valueOf(2);

	public OnTimeAgent() {}

	public Integer getDay1() {
		return day1;
	}

	public void setDay1(Integer day1) {
		this.day1 = day1;
	}

	public Integer getDay2() {
		return day2;
	}

	public void setDay2(Integer day2) {
		this.day2 = day2;
	}

	public boolean isList12MonthAvg() {
		return list12MonthAvg;
	}

	public void setList12MonthAvg(boolean list12MonthAvg) {
		this.list12MonthAvg = list12MonthAvg;
	}

	public boolean isListFiscalYear() {
		return listFiscalYear;
	}

	public void setListFiscalYear(boolean listFiscalYear) {
		this.listFiscalYear = listFiscalYear;
	}

	public boolean isListYearToDate() {
		return listYearToDate;
	}

	public void setListYearToDate(boolean listYearToDate) {
		this.listYearToDate = listYearToDate;
	}

	public Integer getMonths() {
		return months;
	}

	public void setMonths(Integer months) {
		this.months = months;
	}

	/**
	 * Shows day1, day2 and list12MonthAvg only; months and the other two flags do not appear in
	 * the output.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("day1", day1)
			.append("day2", day2)
			.append("list12MonthAvg", list12MonthAvg)
			.toString();
	}
}
