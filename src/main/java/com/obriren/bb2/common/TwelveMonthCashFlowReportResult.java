/*
 * Holds the data of a cash flow report: a set of columns, two account maps, and one sorted map for
 * each report row, from cash position through receivables, open sales orders, receipts, available
 * cash, payables, open purchase orders and payouts to the ending cash position. Every field starts
 * null. Each one is only stored here, never computed.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeMap;
import org.apache.commons.lang.builder.ToStringBuilder;

public class TwelveMonthCashFlowReportResult implements Serializable {

	private Set columns;
	/**
	 * TreeMap iterates in key order, so each row's entries come back sorted. The getters
	 * getEAccounts and getRAccounts keep both leading capitals, so under JavaBeans naming the
	 * properties are EAccounts and RAccounts, not eAccounts.
	 */
	private TreeMap EAccounts;
	private TreeMap RAccounts;
	// The rows the report shows by name (read as bean properties), each by period.
	private TreeMap cashPosition;
	private TreeMap ar;
	private TreeMap openSo;
	private TreeMap totalReceipts;
	/**
	 * The property name follows the getter spelling totalCashAvailiable, so code that reads it by
	 * name must use that spelling.
	 */
	private TreeMap totalCashAvailiable;
	private TreeMap ap;
	private TreeMap openPos;
	private TreeMap totalPayOut;
	private TreeMap cashEndPosition;

	public TwelveMonthCashFlowReportResult() {}

	public Set getColumns() {
		return columns;
	}

	public void setColumns(Set columns) {
		this.columns = columns;
	}

	public TreeMap getEAccounts() {
		return EAccounts;
	}

	public void setEAccounts(TreeMap EAccounts) {
		this.EAccounts = EAccounts;
	}

	public TreeMap getRAccounts() {
		return RAccounts;
	}

	public void setRAccounts(TreeMap RAccounts) {
		this.RAccounts = RAccounts;
	}

	public TreeMap getCashPosition() {
		return cashPosition;
	}

	public void setCashPosition(TreeMap cashPosition) {
		this.cashPosition = cashPosition;
	}

	public TreeMap getAr() {
		return ar;
	}

	public void setAr(TreeMap ar) {
		this.ar = ar;
	}

	public TreeMap getOpenSo() {
		return openSo;
	}

	public void setOpenSo(TreeMap openSo) {
		this.openSo = openSo;
	}

	public TreeMap getTotalReceipts() {
		return totalReceipts;
	}

	public void setTotalReceipts(TreeMap totalReceipts) {
		this.totalReceipts = totalReceipts;
	}

	public TreeMap getTotalCashAvailiable() {
		return totalCashAvailiable;
	}

	public void setTotalCashAvailiable(TreeMap totalCashAvailiable) {
		this.totalCashAvailiable = totalCashAvailiable;
	}

	public TreeMap getAp() {
		return ap;
	}

	public void setAp(TreeMap ap) {
		this.ap = ap;
	}

	public TreeMap getOpenPos() {
		return openPos;
	}

	public void setOpenPos(TreeMap openPos) {
		this.openPos = openPos;
	}

	public TreeMap getTotalPayOut() {
		return totalPayOut;
	}

	public void setTotalPayOut(TreeMap totalPayOut) {
		this.totalPayOut = totalPayOut;
	}

	public TreeMap getCashEndPosition() {
		return cashEndPosition;
	}

	public void setCashEndPosition(TreeMap cashEndPosition) {
		this.cashEndPosition = cashEndPosition;
	}

	/**
	 * Prints only the columns and the two account maps, leaving out the row maps.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("columns", columns)
			.append("EAccounts", EAccounts)
			.append("RAccounts", RAccounts)
			.toString();
	}
}
