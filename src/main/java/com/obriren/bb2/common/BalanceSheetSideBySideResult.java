/*
 * Collects one month's balance sheet rows in six lists, current, fixed and other assets, current
 * and other liability, and owners' equity, and keeps separate total rows for each group and for
 * the combined sums. The lists and totals are filled by callers; nothing in this class adds the
 * rows up or checks that any total matches its list.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The balance sheet side by side, as the server works it out for the client.
 */
public class BalanceSheetSideBySideResult implements Serializable {

	/**
	 * Plain text, "" until set; nothing here parses it, so its form is whatever the caller writes.
	 */
	private String monthYear = "";
	/**
	 * The lists start empty rather than null, so a group with no rows can be iterated without a
	 * null check; each setter replaces the list with the caller's list object itself.
	 */
	private List currentAssets = new ArrayList();
	private List currentLiability = new ArrayList();
	private List fixedAssets = new ArrayList();
	private List otherLiability = new ArrayList();
	private List otherAssets = new ArrayList();
	private List ownersEquity = new ArrayList();
	/**
	 * Total rows start null, unlike the lists, and stay null until set, so readers must check each
	 * before use.
	 */
	private BalanceSheetSideBySideItemResult totalCurrentAssets;
	private BalanceSheetSideBySideItemResult totalFixedAssets;
	private BalanceSheetSideBySideItemResult totalOtherAssets;
	private BalanceSheetSideBySideItemResult totalAssets;
	private BalanceSheetSideBySideItemResult totalCurrentLiability;
	private BalanceSheetSideBySideItemResult totalOtherLiability;
	private BalanceSheetSideBySideItemResult totalLiability;
	private BalanceSheetSideBySideItemResult totalReturainedEarnings;
	private BalanceSheetSideBySideItemResult totalOwnersEquity;
	private BalanceSheetSideBySideItemResult totalLiabilityEquity;

	public String getMonthYear() {
		return monthYear;
	}

	public void setMonthYear(String monthYear) {
		this.monthYear = monthYear;
	}

	/**
	 * Returns the stored list itself, not a copy, so rows added through the getter change this
	 * result.
	 */
	public List getCurrentAssets() {
		return currentAssets;
	}

	/**
	 * Accepts null, which then replaces the empty default and makes later getCurrentAssets callers
	 * see null.
	 */
	public void setCurrentAssets(List currentAssets) {
		this.currentAssets = currentAssets;
	}

	public List getCurrentLiability() {
		return currentLiability;
	}

	public void setCurrentLiability(List currentLiability) {
		this.currentLiability = currentLiability;
	}

	public List getFixedAssets() {
		return fixedAssets;
	}

	public void setFixedAssets(List fixedAssets) {
		this.fixedAssets = fixedAssets;
	}

	public List getOtherLiability() {
		return otherLiability;
	}

	public void setOtherLiability(List otherLiability) {
		this.otherLiability = otherLiability;
	}

	public List getOtherAssets() {
		return otherAssets;
	}

	public void setOtherAssets(List otherAssets) {
		this.otherAssets = otherAssets;
	}

	public List getOwnersEquity() {
		return ownersEquity;
	}

	public void setOwnersEquity(List ownersEquity) {
		this.ownersEquity = ownersEquity;
	}

	public BalanceSheetSideBySideItemResult getTotalCurrentAssets() {
		return totalCurrentAssets;
	}

	/**
	 * Stores the item object itself; if one item is set in several total fields, a change to it
	 * shows in all of them.
	 */
	public void setTotalCurrentAssets(BalanceSheetSideBySideItemResult totalCurrentAssets) {
		this.totalCurrentAssets = totalCurrentAssets;
	}

	public BalanceSheetSideBySideItemResult getTotalFixedAssets() {
		return totalFixedAssets;
	}

	public void setTotalFixedAssets(BalanceSheetSideBySideItemResult totalFixedAssets) {
		this.totalFixedAssets = totalFixedAssets;
	}

	public BalanceSheetSideBySideItemResult getTotalOtherAssets() {
		return totalOtherAssets;
	}

	public void setTotalOtherAssets(BalanceSheetSideBySideItemResult totalOtherAssets) {
		this.totalOtherAssets = totalOtherAssets;
	}

	public BalanceSheetSideBySideItemResult getTotalAssets() {
		return totalAssets;
	}

	public void setTotalAssets(BalanceSheetSideBySideItemResult totalAssets) {
		this.totalAssets = totalAssets;
	}

	public BalanceSheetSideBySideItemResult getTotalCurrentLiability() {
		return totalCurrentLiability;
	}

	public void setTotalCurrentLiability(BalanceSheetSideBySideItemResult totalCurrentLiability) {
		this.totalCurrentLiability = totalCurrentLiability;
	}

	public BalanceSheetSideBySideItemResult getTotalOtherLiability() {
		return totalOtherLiability;
	}

	public void setTotalOtherLiability(BalanceSheetSideBySideItemResult totalOtherLiability) {
		this.totalOtherLiability = totalOtherLiability;
	}

	public BalanceSheetSideBySideItemResult getTotalLiability() {
		return totalLiability;
	}

	public void setTotalLiability(BalanceSheetSideBySideItemResult totalLiability) {
		this.totalLiability = totalLiability;
	}

	public BalanceSheetSideBySideItemResult getTotalReturainedEarnings() {
		return totalReturainedEarnings;
	}

	public void setTotalReturainedEarnings(BalanceSheetSideBySideItemResult totalReturainedEarnings) {
		this.totalReturainedEarnings = totalReturainedEarnings;
	}

	public BalanceSheetSideBySideItemResult getTotalOwnersEquity() {
		return totalOwnersEquity;
	}

	public void setTotalOwnersEquity(BalanceSheetSideBySideItemResult totalOwnersEquity) {
		this.totalOwnersEquity = totalOwnersEquity;
	}

	public BalanceSheetSideBySideItemResult getTotalLiabilityEquity() {
		return totalLiabilityEquity;
	}

	/**
	 * Like the other totals, this stores whatever row is given without comparing it to
	 * totalAssets.
	 */
	public void setTotalLiabilityEquity(BalanceSheetSideBySideItemResult totalLiabilityEquity) {
		this.totalLiabilityEquity = totalLiabilityEquity;
	}
}
