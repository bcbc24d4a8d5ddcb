/*
 * Mutable container for a whole closing statement. It holds company and month strings, about a
 * dozen raw Lists of lines, many ClosingStatementTotalResult totals, BigDecimal sums and one
 * TreeMap. It computes nothing: totals are not checked against their lists, and assets are not
 * checked against liabilities. Each getter returns what its setter stored, and with no equals or
 * hashCode, instances compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.TreeMap;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ClosingStatementResult implements Serializable {

	/**
	 * companyUnitId, monthYear and previousMonthYear start as "". Nothing checks their format or
	 * that previousMonthYear comes before monthYear.
	 */
	private String companyUnitId = "";
	/**
	 * Fields of type ClosingStatementTotalResult have no initializer. Every one is null until its
	 * setter runs, so code reading a total such as getNetProfit() must allow for null.
	 */
	private ClosingStatementTotalResult costOfGoodsSold;
	/**
	 * List fields are raw and start null. Their element type is not fixed here, so callers casting
	 * elements must agree with whoever filled them. An empty statement section may come back as
	 * null rather than as an empty list.
	 */
	private List costOfGoodsSoldItems;
	private ClosingStatementTotalResult costOfLabor;
	private List costOfLaborItems;
	private List currentAssets;
	private List currentLiabilities;
	private List equity;
	private List fixedAssets;
	private List generalLedgerBalance;
	private ClosingStatementTotalResult grossNetProfit;
	private ClosingStatementTotalResult grossRevenue;
	private ClosingStatementTotalResult incomeTax;
	private List incomeTaxItems;
	private List lessDepreciation;
	private List longTermLiabilities;
	private String monthYear = "";
	private ClosingStatementTotalResult netProfit;
	private ClosingStatementTotalResult netProfitBeforeOtherIncome;
	private ClosingStatementTotalResult netProfitBeforeWriteOffs;
	private ClosingStatementTotalResult netProfiteBeforeIncomeTax;
	private List operatingExpenseItems;
	private ClosingStatementTotalResult operatingExpenses;
	private List otherAssets;
	private List otherExpenseItemsItems;
	private ClosingStatementTotalResult otherExpenses;
	private ClosingStatementTotalResult otherIncome;
	private String previousMonthYear = "";
	private ClosingStatementTotalResult retainedEarningTotal;
	/**
	 * BigDecimal fields start at ZERO. Reading an unset sum gives zero, which cannot be told apart
	 * from a sum that really was zero.
	 */
	private BigDecimal retainedEqrning = BigDecimal.ZERO;
	private List revenueItems;
	private ClosingStatementTotalResult revenueTotal;
	/**
	 * totalAssets is stored as given. The code does not add totalCurrentAssets, totalFixedAssets
	 * or totalOtherAssets into it, nor subtract totalDepreciation.
	 */
	private BigDecimal totalAssets = BigDecimal.ZERO;
	private BigDecimal totalCurrentAssets = BigDecimal.ZERO;
	private BigDecimal totalCurrentLiabilities = BigDecimal.ZERO;
	private BigDecimal totalDepreciation = BigDecimal.ZERO;
	private BigDecimal totalEquity = BigDecimal.ZERO;
	private BigDecimal totalFixedAssets = BigDecimal.ZERO;
	/**
	 * Sorted map, null until set. A TreeMap orders keys by their natural order or its own
	 * comparator, so every key put into it must be comparable with the others, or the put throws
	 * ClassCastException.
	 */
	private TreeMap totalGeneralLedgerBalance;
	private BigDecimal totalLongTermLiabilities = BigDecimal.ZERO;
	private BigDecimal totalOtherAssets = BigDecimal.ZERO;
	private List writeOffExpenseItems;
	private ClosingStatementTotalResult writeOffExpenses;
	/**
	 * Stored as given. Nothing here checks it against totalAssets or sums the liability and equity
	 * totals into it.
	 */
	private BigDecimal totalLiabilityesEquity = BigDecimal.ZERO;

	/**
	 * The only constructor, so a new statement has "" strings, ZERO sums and null lists, totals
	 * and map.
	 */
	public ClosingStatementResult() {}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public ClosingStatementTotalResult getCostOfGoodsSold() {
		return costOfGoodsSold;
	}

	public void setCostOfGoodsSold(ClosingStatementTotalResult costOfGoodsSold) {
		this.costOfGoodsSold = costOfGoodsSold;
	}

	public List getCostOfGoodsSoldItems() {
		return costOfGoodsSoldItems;
	}

	/**
	 * List setters keep the caller's list by reference, not a copy. Adding or removing lines
	 * through that list, or through the matching getter, changes this statement too.
	 */
	public void setCostOfGoodsSoldItems(List costOfGoodsSoldItems) {
		this.costOfGoodsSoldItems = costOfGoodsSoldItems;
	}

	public ClosingStatementTotalResult getCostOfLabor() {
		return costOfLabor;
	}

	public void setCostOfLabor(ClosingStatementTotalResult costOfLabor) {
		this.costOfLabor = costOfLabor;
	}

	public List getCostOfLaborItems() {
		return costOfLaborItems;
	}

	public void setCostOfLaborItems(List costOfLaborItems) {
		this.costOfLaborItems = costOfLaborItems;
	}

	public List getCurrentAssets() {
		return currentAssets;
	}

	public void setCurrentAssets(List currentAssets) {
		this.currentAssets = currentAssets;
	}

	public List getCurrentLiabilities() {
		return currentLiabilities;
	}

	public void setCurrentLiabilities(List currentLiabilities) {
		this.currentLiabilities = currentLiabilities;
	}

	public List getEquity() {
		return equity;
	}

	public void setEquity(List equity) {
		this.equity = equity;
	}

	public List getFixedAssets() {
		return fixedAssets;
	}

	public void setFixedAssets(List fixedAssets) {
		this.fixedAssets = fixedAssets;
	}

	/**
	 * A raw List, while getTotalGeneralLedgerBalance returns a TreeMap. The two are set separately
	 * and nothing keeps them in step.
	 */
	public List getGeneralLedgerBalance() {
		return generalLedgerBalance;
	}

	public void setGeneralLedgerBalance(List generalLedgerBalance) {
		this.generalLedgerBalance = generalLedgerBalance;
	}

	public ClosingStatementTotalResult getGrossNetProfit() {
		return grossNetProfit;
	}

	public void setGrossNetProfit(ClosingStatementTotalResult grossNetProfit) {
		this.grossNetProfit = grossNetProfit;
	}

	public ClosingStatementTotalResult getGrossRevenue() {
		return grossRevenue;
	}

	public void setGrossRevenue(ClosingStatementTotalResult grossRevenue) {
		this.grossRevenue = grossRevenue;
	}

	public ClosingStatementTotalResult getIncomeTax() {
		return incomeTax;
	}

	public void setIncomeTax(ClosingStatementTotalResult incomeTax) {
		this.incomeTax = incomeTax;
	}

	public List getIncomeTaxItems() {
		return incomeTaxItems;
	}

	public void setIncomeTaxItems(List incomeTaxItems) {
		this.incomeTaxItems = incomeTaxItems;
	}

	public List getLessDepreciation() {
		return lessDepreciation;
	}

	public void setLessDepreciation(List lessDepreciation) {
		this.lessDepreciation = lessDepreciation;
	}

	public List getLongTermLiabilities() {
		return longTermLiabilities;
	}

	public void setLongTermLiabilities(List longTermLiabilities) {
		this.longTermLiabilities = longTermLiabilities;
	}

	public String getMonthYear() {
		return monthYear;
	}

	public void setMonthYear(String monthYear) {
		this.monthYear = monthYear;
	}

	public ClosingStatementTotalResult getNetProfit() {
		return netProfit;
	}

	public void setNetProfit(ClosingStatementTotalResult netProfit) {
		this.netProfit = netProfit;
	}

	public ClosingStatementTotalResult getNetProfitBeforeOtherIncome() {
		return netProfitBeforeOtherIncome;
	}

	public void setNetProfitBeforeOtherIncome(ClosingStatementTotalResult netProfitBeforeOtherIncome) {
		this.netProfitBeforeOtherIncome = netProfitBeforeOtherIncome;
	}

	public ClosingStatementTotalResult getNetProfitBeforeWriteOffs() {
		return netProfitBeforeWriteOffs;
	}

	public void setNetProfitBeforeWriteOffs(ClosingStatementTotalResult netProfitBeforeWriteOffs) {
		this.netProfitBeforeWriteOffs = netProfitBeforeWriteOffs;
	}

	public ClosingStatementTotalResult getNetProfiteBeforeIncomeTax() {
		return netProfiteBeforeIncomeTax;
	}

	public void setNetProfiteBeforeIncomeTax(ClosingStatementTotalResult netProfiteBeforeIncomeTax) {
		this.netProfiteBeforeIncomeTax = netProfiteBeforeIncomeTax;
	}

	public List getOperatingExpenseItems() {
		return operatingExpenseItems;
	}

	public void setOperatingExpenseItems(List operatingExpenseItems) {
		this.operatingExpenseItems = operatingExpenseItems;
	}

	public ClosingStatementTotalResult getOperatingExpenses() {
		return operatingExpenses;
	}

	public void setOperatingExpenses(ClosingStatementTotalResult operatingExpenses) {
		this.operatingExpenses = operatingExpenses;
	}

	public List getOtherAssets() {
		return otherAssets;
	}

	public void setOtherAssets(List otherAssets) {
		this.otherAssets = otherAssets;
	}

	/**
	 * Bean tools and property-name lookups see this property as otherExpenseItemsItems, exactly as
	 * spelled. Renaming the field or its accessors changes the name they must use. The same holds
	 * for retainedEqrning, netProfiteBeforeIncomeTax and totalLiabilityesEquity.
	 */
	public List getOtherExpenseItemsItems() {
		return otherExpenseItemsItems;
	}

	public void setOtherExpenseItemsItems(List otherExpenseItemsItems) {
		this.otherExpenseItemsItems = otherExpenseItemsItems;
	}

	public ClosingStatementTotalResult getOtherExpenses() {
		return otherExpenses;
	}

	public void setOtherExpenses(ClosingStatementTotalResult otherExpenses) {
		this.otherExpenses = otherExpenses;
	}

	public ClosingStatementTotalResult getOtherIncome() {
		return otherIncome;
	}

	public void setOtherIncome(ClosingStatementTotalResult otherIncome) {
		this.otherIncome = otherIncome;
	}

	public String getPreviousMonthYear() {
		return previousMonthYear;
	}

	public void setPreviousMonthYear(String previousMonthYear) {
		this.previousMonthYear = previousMonthYear;
	}

	public ClosingStatementTotalResult getRetainedEarningTotal() {
		return retainedEarningTotal;
	}

	public void setRetainedEarningTotal(ClosingStatementTotalResult retainedEarningTotal) {
		this.retainedEarningTotal = retainedEarningTotal;
	}

	public BigDecimal getRetainedEqrning() {
		return retainedEqrning;
	}

	public void setRetainedEqrning(BigDecimal retainedEqrning) {
		this.retainedEqrning = retainedEqrning;
	}

	public List getRevenueItems() {
		return revenueItems;
	}

	public void setRevenueItems(List revenueItems) {
		this.revenueItems = revenueItems;
	}

	public ClosingStatementTotalResult getRevenueTotal() {
		return revenueTotal;
	}

	public void setRevenueTotal(ClosingStatementTotalResult revenueTotal) {
		this.revenueTotal = revenueTotal;
	}

	public BigDecimal getTotalAssets() {
		return totalAssets;
	}

	public void setTotalAssets(BigDecimal totalAssets) {
		this.totalAssets = totalAssets;
	}

	public BigDecimal getTotalCurrentAssets() {
		return totalCurrentAssets;
	}

	public void setTotalCurrentAssets(BigDecimal totalCurrentAssets) {
		this.totalCurrentAssets = totalCurrentAssets;
	}

	public BigDecimal getTotalCurrentLiabilities() {
		return totalCurrentLiabilities;
	}

	public void setTotalCurrentLiabilities(BigDecimal totalCurrentLiabilities) {
		this.totalCurrentLiabilities = totalCurrentLiabilities;
	}

	public BigDecimal getTotalDepreciation() {
		return totalDepreciation;
	}

	public void setTotalDepreciation(BigDecimal totalDepreciation) {
		this.totalDepreciation = totalDepreciation;
	}

	public BigDecimal getTotalEquity() {
		return totalEquity;
	}

	public void setTotalEquity(BigDecimal totalEquity) {
		this.totalEquity = totalEquity;
	}

	public BigDecimal getTotalFixedAssets() {
		return totalFixedAssets;
	}

	public void setTotalFixedAssets(BigDecimal totalFixedAssets) {
		this.totalFixedAssets = totalFixedAssets;
	}

	public TreeMap getTotalGeneralLedgerBalance() {
		return totalGeneralLedgerBalance;
	}

	/**
	 * Keeps the caller's TreeMap object, so its comparator and entries come along unchanged, and
	 * later edits to that map show up here.
	 */
	public void setTotalGeneralLedgerBalance(TreeMap totalGeneralLedgerBalance) {
		this.totalGeneralLedgerBalance = totalGeneralLedgerBalance;
	}

	public BigDecimal getTotalLongTermLiabilities() {
		return totalLongTermLiabilities;
	}

	public void setTotalLongTermLiabilities(BigDecimal totalLongTermLiabilities) {
		this.totalLongTermLiabilities = totalLongTermLiabilities;
	}

	public BigDecimal getTotalOtherAssets() {
		return totalOtherAssets;
	}

	public void setTotalOtherAssets(BigDecimal totalOtherAssets) {
		this.totalOtherAssets = totalOtherAssets;
	}

	public List getWriteOffExpenseItems() {
		return writeOffExpenseItems;
	}

	public void setWriteOffExpenseItems(List writeOffExpenseItems) {
		this.writeOffExpenseItems = writeOffExpenseItems;
	}

	public ClosingStatementTotalResult getWriteOffExpenses() {
		return writeOffExpenses;
	}

	public void setWriteOffExpenses(ClosingStatementTotalResult writeOffExpenses) {
		this.writeOffExpenses = writeOffExpenses;
	}

	public BigDecimal getTotalLiabilityesEquity() {
		return totalLiabilityesEquity;
	}

	public void setTotalLiabilityesEquity(BigDecimal totalLiabilityesEquity) {
		this.totalLiabilityesEquity = totalLiabilityesEquity;
	}

	/**
	 * Prints only companyUnitId, costOfGoodsSold and costOfGoodsSoldItems. Printing the list calls
	 * toString on every element, so output grows with the list. A null total or list prints as
	 * <null>.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("companyUnitId", companyUnitId)
			.append("costOfGoodsSold", costOfGoodsSold)
			.append("costOfGoodsSoldItems", costOfGoodsSoldItems)
			.toString();
	}
}
