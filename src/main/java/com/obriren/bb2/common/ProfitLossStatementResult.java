/*
 * Gathers a whole statement for one company unit: for each section a raw List of rows plus a
 * single total row, then standalone rows for gross profit, total operating expense and net profit,
 * two ratio figures, and the dates bounding the prior and current periods. The class only stores
 * values; it sums nothing, so totals, gross profit, net profit and the ratios must be set
 * consistently by the code that builds it. Lists start empty and every setter replaces the
 * reference it is given.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The profit loss statement, as the server works it out for the client.
 */
public class ProfitLossStatementResult implements Serializable {

	/**
	 * companyUnitId is the only identifying field, but no equals is defined, so two results
	 * compare by reference even for the same unit.
	 */
	private String companyUnitId = "";
	/**
	 * grossMargin and returnOnSales start at zero and are not derived from totalSalesRevenue or
	 * grossProfit here, so they read zero until set.
	 */
	private BigDecimal grossMargin = BigDecimal.ZERO;
	private BigDecimal returnOnSales = BigDecimal.ZERO;
	/**
	 * The section lists are raw List, so the compiler does not check what they hold; a wrong
	 * element only shows up as a ClassCastException where a reader casts it.
	 */
	private List salesRevenue = new ArrayList();
	/**
	 * The total rows have no default and stay null until set, unlike the lists, so a section can
	 * have an empty list and a null total at once.
	 */
	private ProfitLossStatementItemResult totalSalesRevenue;
	private List costOfSales = new ArrayList();
	private ProfitLossStatementItemResult totalCostOfSales;
	/**
	 * grossProfit, totalOperatingExpense and netProfit are single rows with no list of their own;
	 * nothing here computes them from the section totals.
	 */
	private ProfitLossStatementItemResult grossProfit;
	private List salesMarketing = new ArrayList();
	private ProfitLossStatementItemResult totalSalesMarketing;
	private List researchDevelopment = new ArrayList();
	private ProfitLossStatementItemResult totalResearchDevelopment;
	private List wageLabor = new ArrayList();
	private ProfitLossStatementItemResult totalWageLabor;
	private List generalAdmin = new ArrayList();
	private ProfitLossStatementItemResult totalGeneralAdmin;
	private ProfitLossStatementItemResult totalOperatingExpense;
	private List incomeFromOperating = new ArrayList();
	private ProfitLossStatementItemResult totalIncomeFromOperating;
	private List otherIncome = new ArrayList();
	private ProfitLossStatementItemResult totalOtherIncome;
	private List tax = new ArrayList();
	private ProfitLossStatementItemResult totalTax;
	private ProfitLossStatementItemResult netProfit;
	/**
	 * The four period dates are independent fields; nothing here checks that a period starts
	 * before it ends or that the prior period precedes the current one.
	 */
	private Date priorPeriodFrom;
	private Date currentPeriodFrom;
	private Date currentPeriodTo;
	private Date priorPeriodTo;

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public BigDecimal getGrossMargin() {
		return grossMargin;
	}

	public void setGrossMargin(BigDecimal grossMargin) {
		this.grossMargin = grossMargin;
	}

	public BigDecimal getReturnOnSales() {
		return returnOnSales;
	}

	public void setReturnOnSales(BigDecimal returnOnSales) {
		this.returnOnSales = returnOnSales;
	}

	/**
	 * Returns the live list, not a copy, so adding to the returned list changes this statement.
	 */
	public List getSalesRevenue() {
		return salesRevenue;
	}

	/**
	 * Like every list setter here, this stores the given reference as is: passing null makes the
	 * getter return null, and the caller's list stays shared with this object.
	 */
	public void setSalesRevenue(List salesRevenue) {
		this.salesRevenue = salesRevenue;
	}

	public ProfitLossStatementItemResult getTotalSalesRevenue() {
		return totalSalesRevenue;
	}

	public void setTotalSalesRevenue(ProfitLossStatementItemResult totalSalesRevenue) {
		this.totalSalesRevenue = totalSalesRevenue;
	}

	public List getCostOfSales() {
		return costOfSales;
	}

	public void setCostOfSales(List costOfSales) {
		this.costOfSales = costOfSales;
	}

	public ProfitLossStatementItemResult getTotalCostOfSales() {
		return totalCostOfSales;
	}

	public void setTotalCostOfSales(ProfitLossStatementItemResult totalCostOfSales) {
		this.totalCostOfSales = totalCostOfSales;
	}

	public ProfitLossStatementItemResult getGrossProfit() {
		return grossProfit;
	}

	public void setGrossProfit(ProfitLossStatementItemResult grossProfit) {
		this.grossProfit = grossProfit;
	}

	public List getSalesMarketing() {
		return salesMarketing;
	}

	public void setSalesMarketing(List salesMarketing) {
		this.salesMarketing = salesMarketing;
	}

	public ProfitLossStatementItemResult getTotalSalesMarketing() {
		return totalSalesMarketing;
	}

	public void setTotalSalesMarketing(ProfitLossStatementItemResult totalSalesMarketing) {
		this.totalSalesMarketing = totalSalesMarketing;
	}

	public List getResearchDevelopment() {
		return researchDevelopment;
	}

	public void setResearchDevelopment(List researchDevelopment) {
		this.researchDevelopment = researchDevelopment;
	}

	public ProfitLossStatementItemResult getTotalResearchDevelopment() {
		return totalResearchDevelopment;
	}

	public void setTotalResearchDevelopment(ProfitLossStatementItemResult totalResearchDevelopment) {
		this.totalResearchDevelopment = totalResearchDevelopment;
	}

	public List getWageLabor() {
		return wageLabor;
	}

	public void setWageLabor(List wageLabor) {
		this.wageLabor = wageLabor;
	}

	public ProfitLossStatementItemResult getTotalWageLabor() {
		return totalWageLabor;
	}

	public void setTotalWageLabor(ProfitLossStatementItemResult totalWageLabor) {
		this.totalWageLabor = totalWageLabor;
	}

	public List getGeneralAdmin() {
		return generalAdmin;
	}

	public void setGeneralAdmin(List generalAdmin) {
		this.generalAdmin = generalAdmin;
	}

	public ProfitLossStatementItemResult getTotalGeneralAdmin() {
		return totalGeneralAdmin;
	}

	public void setTotalGeneralAdmin(ProfitLossStatementItemResult totalGeneralAdmin) {
		this.totalGeneralAdmin = totalGeneralAdmin;
	}

	public ProfitLossStatementItemResult getTotalOperatingExpense() {
		return totalOperatingExpense;
	}

	public void setTotalOperatingExpense(ProfitLossStatementItemResult totalOperatingExpense) {
		this.totalOperatingExpense = totalOperatingExpense;
	}

	public List getIncomeFromOperating() {
		return incomeFromOperating;
	}

	public void setIncomeFromOperating(List incomeFromOperating) {
		this.incomeFromOperating = incomeFromOperating;
	}

	public ProfitLossStatementItemResult getTotalIncomeFromOperating() {
		return totalIncomeFromOperating;
	}

	public void setTotalIncomeFromOperating(ProfitLossStatementItemResult totalIncomeFromOperating) {
		this.totalIncomeFromOperating = totalIncomeFromOperating;
	}

	public List getOtherIncome() {
		return otherIncome;
	}

	public void setOtherIncome(List otherIncome) {
		this.otherIncome = otherIncome;
	}

	public ProfitLossStatementItemResult getTotalOtherIncome() {
		return totalOtherIncome;
	}

	public void setTotalOtherIncome(ProfitLossStatementItemResult totalOtherIncome) {
		this.totalOtherIncome = totalOtherIncome;
	}

	public List getTax() {
		return tax;
	}

	public void setTax(List tax) {
		this.tax = tax;
	}

	public ProfitLossStatementItemResult getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(ProfitLossStatementItemResult totalTax) {
		this.totalTax = totalTax;
	}

	public ProfitLossStatementItemResult getNetProfit() {
		return netProfit;
	}

	public void setNetProfit(ProfitLossStatementItemResult netProfit) {
		this.netProfit = netProfit;
	}

	public Date getPriorPeriodFrom() {
		return priorPeriodFrom;
	}

	public void setPriorPeriodFrom(Date priorPeriodFrom) {
		this.priorPeriodFrom = priorPeriodFrom;
	}

	public Date getCurrentPeriodFrom() {
		return currentPeriodFrom;
	}

	public void setCurrentPeriodFrom(Date currentPeriodFrom) {
		this.currentPeriodFrom = currentPeriodFrom;
	}

	public Date getCurrentPeriodTo() {
		return currentPeriodTo;
	}

	public void setCurrentPeriodTo(Date currentPeriodTo) {
		this.currentPeriodTo = currentPeriodTo;
	}

	public Date getPriorPeriodTo() {
		return priorPeriodTo;
	}

	public void setPriorPeriodTo(Date priorPeriodTo) {
		this.priorPeriodTo = priorPeriodTo;
	}
}
