/*
 * Holds eighteen BigDecimal totals in six groups plus one Date. Each group gives the same three
 * measures: average cost, standard cost and list price. The first group is named for the whole
 * inventory and the others for onhand, InQa, InWip, InSip and OnLoan. The class adds nothing up:
 * each total is computed elsewhere and set, and each getter returns exactly what was last set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class InventoryTotalCostResult implements Serializable
{

	/**
	 * The Inventory group is not computed from the groups below it; setting an onhand or InQa
	 * value leaves it unchanged, so any relation between them is kept by the caller.
	 */
	private BigDecimal totalInventoryAvgCost = BigDecimal.ZERO;
	private BigDecimal totalInventoryStdCost = BigDecimal.ZERO;
	private BigDecimal totalInventoryListPrice = BigDecimal.ZERO;
	/**
	 * The onhand group uses the same AvgCost, StdCost and ListPrice suffixes as the Inventory
	 * group above, and the four groups that follow repeat them.
	 */
	private BigDecimal totalOnhandAvgCost = BigDecimal.ZERO;
	private BigDecimal totalOnhandStdCost = BigDecimal.ZERO;
	private BigDecimal totalOnhandListPrice = BigDecimal.ZERO;
	/**
	 * Each group is set on its own; a value stored here does not move any amount out of onhand or
	 * into the Inventory totals.
	 */
	private BigDecimal totalInQaAvgCost = BigDecimal.ZERO;
	private BigDecimal totalInQaStdCost = BigDecimal.ZERO;
	private BigDecimal totalInQaListPrice = BigDecimal.ZERO;
	private BigDecimal totalInWipAvgCost = BigDecimal.ZERO;
	private BigDecimal totalInWipStdCost = BigDecimal.ZERO;
	private BigDecimal totalInWipListPrice = BigDecimal.ZERO;
	private BigDecimal totalInSipAvgCost = BigDecimal.ZERO;
	private BigDecimal totalInSipStdCost = BigDecimal.ZERO;
	private BigDecimal totalInSipListPrice = BigDecimal.ZERO;
	/**
	 * Last of the six groups; no field here sums OnLoan with InQa, InWip or InSip.
	 */
	private BigDecimal totalOnLoanAvgCost = BigDecimal.ZERO;
	private BigDecimal totalOnLoanStdCost = BigDecimal.ZERO;
	private BigDecimal totalOnLoanListPrice = BigDecimal.ZERO;
	/**
	 * The only field without a default: it stays null until setDate is called, while every
	 * BigDecimal starts at BigDecimal.ZERO.
	 */
	private Date date;

	public BigDecimal getTotalInventoryAvgCost() {
		return totalInventoryAvgCost;
	}

	/**
	 * Setters replace the value and do not accumulate; to add an amount, read it, call add and set
	 * the result, since BigDecimal is immutable. For example, get 10.50, add 2.25 and set 12.75.
	 */
	public void setTotalInventoryAvgCost(BigDecimal totalInventoryAvgCost) {
		this.totalInventoryAvgCost = totalInventoryAvgCost;
	}

	public BigDecimal getTotalInventoryStdCost() {
		return totalInventoryStdCost;
	}

	public void setTotalInventoryStdCost(BigDecimal totalInventoryStdCost) {
		this.totalInventoryStdCost = totalInventoryStdCost;
	}

	public BigDecimal getTotalInventoryListPrice() {
		return totalInventoryListPrice;
	}

	public void setTotalInventoryListPrice(BigDecimal totalInventoryListPrice) {
		this.totalInventoryListPrice = totalInventoryListPrice;
	}

	public BigDecimal getTotalOnhandAvgCost() {
		return totalOnhandAvgCost;
	}

	public void setTotalOnhandAvgCost(BigDecimal totalOnhandAvgCost) {
		this.totalOnhandAvgCost = totalOnhandAvgCost;
	}

	public BigDecimal getTotalOnhandStdCost() {
		return totalOnhandStdCost;
	}

	public void setTotalOnhandStdCost(BigDecimal totalOnhandStdCost) {
		this.totalOnhandStdCost = totalOnhandStdCost;
	}

	public BigDecimal getTotalOnhandListPrice() {
		return totalOnhandListPrice;
	}

	public void setTotalOnhandListPrice(BigDecimal totalOnhandListPrice) {
		this.totalOnhandListPrice = totalOnhandListPrice;
	}

	public BigDecimal getTotalInQaAvgCost() {
		return totalInQaAvgCost;
	}

	public void setTotalInQaAvgCost(BigDecimal totalInQaAvgCost) {
		this.totalInQaAvgCost = totalInQaAvgCost;
	}

	public BigDecimal getTotalInQaStdCost() {
		return totalInQaStdCost;
	}

	public void setTotalInQaStdCost(BigDecimal totalInQaStdCost) {
		this.totalInQaStdCost = totalInQaStdCost;
	}

	public BigDecimal getTotalInQaListPrice() {
		return totalInQaListPrice;
	}

	public void setTotalInQaListPrice(BigDecimal totalInQaListPrice) {
		this.totalInQaListPrice = totalInQaListPrice;
	}

	public BigDecimal getTotalInWipAvgCost() {
		return totalInWipAvgCost;
	}

	public void setTotalInWipAvgCost(BigDecimal totalInWipAvgCost) {
		this.totalInWipAvgCost = totalInWipAvgCost;
	}

	public BigDecimal getTotalInWipStdCost() {
		return totalInWipStdCost;
	}

	public void setTotalInWipStdCost(BigDecimal totalInWipStdCost) {
		this.totalInWipStdCost = totalInWipStdCost;
	}

	public BigDecimal getTotalInWipListPrice() {
		return totalInWipListPrice;
	}

	public void setTotalInWipListPrice(BigDecimal totalInWipListPrice) {
		this.totalInWipListPrice = totalInWipListPrice;
	}

	public BigDecimal getTotalInSipAvgCost() {
		return totalInSipAvgCost;
	}

	public void setTotalInSipAvgCost(BigDecimal totalInSipAvgCost) {
		this.totalInSipAvgCost = totalInSipAvgCost;
	}

	public BigDecimal getTotalInSipStdCost() {
		return totalInSipStdCost;
	}

	public void setTotalInSipStdCost(BigDecimal totalInSipStdCost) {
		this.totalInSipStdCost = totalInSipStdCost;
	}

	public BigDecimal getTotalInSipListPrice() {
		return totalInSipListPrice;
	}

	public void setTotalInSipListPrice(BigDecimal totalInSipListPrice) {
		this.totalInSipListPrice = totalInSipListPrice;
	}

	public BigDecimal getTotalOnLoanAvgCost() {
		return totalOnLoanAvgCost;
	}

	public void setTotalOnLoanAvgCost(BigDecimal totalOnLoanAvgCost) {
		this.totalOnLoanAvgCost = totalOnLoanAvgCost;
	}

	public BigDecimal getTotalOnLoanStdCost() {
		return totalOnLoanStdCost;
	}

	public void setTotalOnLoanStdCost(BigDecimal totalOnLoanStdCost) {
		this.totalOnLoanStdCost = totalOnLoanStdCost;
	}

	public BigDecimal getTotalOnLoanListPrice() {
		return totalOnLoanListPrice;
	}

	public void setTotalOnLoanListPrice(BigDecimal totalOnLoanListPrice) {
		this.totalOnLoanListPrice = totalOnLoanListPrice;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
}
