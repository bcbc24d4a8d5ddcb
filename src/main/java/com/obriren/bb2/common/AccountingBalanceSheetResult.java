/*
 * Carries a computed balance sheet from server to client. It holds cash, trade account, inventory
 * and other current assets with their totals, long-term assets and property, payables and
 * liability totals, retained earnings, shareholders' equity and a set of shareholders. The class
 * does no arithmetic: each total is its own field with its own setter, so nothing here keeps
 * totalAssets or the equity totals in line with their parts.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * The accounting balance sheet, as the server works it out for the client.
 */
public class AccountingBalanceSheetResult implements Serializable {

	/**
	 * Every amount starts at BigDecimal.ZERO, so a line the server does not fill reads as zero.
	 */
	private BigDecimal cash = BigDecimal.ZERO;
	private BigDecimal tradeAccount = BigDecimal.ZERO;
	private BigDecimal inventory = BigDecimal.ZERO;
	private BigDecimal otherCurrentAssets = BigDecimal.ZERO;
	/**
	 * Set independently of cash, tradeAccount, inventory and otherCurrentAssets; setting those
	 * does not update this total.
	 */
	private BigDecimal totalCurrentAssets = BigDecimal.ZERO;
	private BigDecimal totalAssets = BigDecimal.ZERO;
	private BigDecimal longTermAssets = BigDecimal.ZERO;
	private BigDecimal propertyEquipments = BigDecimal.ZERO;
	private BigDecimal accountsPayable = BigDecimal.ZERO;
	private BigDecimal totalCurrentLiabilities = BigDecimal.ZERO;
	private BigDecimal totalLiabilities = BigDecimal.ZERO;
	private BigDecimal retainedEarnings = BigDecimal.ZERO;
	private BigDecimal totalShareholdersEquity = BigDecimal.ZERO;
	/**
	 * Raw, untyped Set starting empty; its element type is fixed only by what callers put in, and
	 * each element must be serializable for the result to serialize.
	 */
	private Set shareholders = new HashSet();
	private BigDecimal totalLiabilityesEquity = BigDecimal.ZERO;

	public BigDecimal getCash() {
		return cash;
	}

	public void setCash(BigDecimal cash) {
		this.cash = cash;
	}

	public BigDecimal getTradeAccount() {
		return tradeAccount;
	}

	public void setTradeAccount(BigDecimal tradeAccount) {
		this.tradeAccount = tradeAccount;
	}

	public BigDecimal getInventory() {
		return inventory;
	}

	public void setInventory(BigDecimal inventory) {
		this.inventory = inventory;
	}

	public BigDecimal getOtherCurrentAssets() {
		return otherCurrentAssets;
	}

	public void setOtherCurrentAssets(BigDecimal otherCurrentAssets) {
		this.otherCurrentAssets = otherCurrentAssets;
	}

	public BigDecimal getTotalCurrentAssets() {
		return totalCurrentAssets;
	}

	public void setTotalCurrentAssets(BigDecimal totalCurrentAssets) {
		this.totalCurrentAssets = totalCurrentAssets;
	}

	public BigDecimal getTotalAssets() {
		return totalAssets;
	}

	public void setTotalAssets(BigDecimal totalAssets) {
		this.totalAssets = totalAssets;
	}

	public BigDecimal getLongTermAssets() {
		return longTermAssets;
	}

	public void setLongTermAssets(BigDecimal longTermAssets) {
		this.longTermAssets = longTermAssets;
	}

	public BigDecimal getPropertyEquipments() {
		return propertyEquipments;
	}

	public void setPropertyEquipments(BigDecimal propertyEquipments) {
		this.propertyEquipments = propertyEquipments;
	}

	public BigDecimal getAccountsPayable() {
		return accountsPayable;
	}

	public void setAccountsPayable(BigDecimal accountsPayable) {
		this.accountsPayable = accountsPayable;
	}

	public BigDecimal getTotalCurrentLiabilities() {
		return totalCurrentLiabilities;
	}

	public void setTotalCurrentLiabilities(BigDecimal totalCurrentLiabilities) {
		this.totalCurrentLiabilities = totalCurrentLiabilities;
	}

	public BigDecimal getTotalLiabilities() {
		return totalLiabilities;
	}

	public void setTotalLiabilities(BigDecimal totalLiabilities) {
		this.totalLiabilities = totalLiabilities;
	}

	public BigDecimal getRetainedEarnings() {
		return retainedEarnings;
	}

	public void setRetainedEarnings(BigDecimal retainedEarnings) {
		this.retainedEarnings = retainedEarnings;
	}

	public BigDecimal getTotalShareholdersEquity() {
		return totalShareholdersEquity;
	}

	public void setTotalShareholdersEquity(BigDecimal totalShareholdersEquity) {
		this.totalShareholdersEquity = totalShareholdersEquity;
	}

	/**
	 * Returns the live set, not a copy, so a caller that adds or removes elements changes this
	 * result directly.
	 */
	public Set getShareholders() {
		return shareholders;
	}

	/**
	 * Replaces the set reference outright and accepts null, after which getShareholders returns
	 * null.
	 */
	public void setShareholders(Set shareholders) {
		this.shareholders = shareholders;
	}

	public BigDecimal getTotalLiabilityesEquity() {
		return totalLiabilityesEquity;
	}

	public void setTotalLiabilityesEquity(BigDecimal totalLiabilityesEquity) {
		this.totalLiabilityesEquity = totalLiabilityesEquity;
	}
}
