package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BalanceSheetSideBySideResult implements Serializable {

	private String monthYear = "";
	private List currentAssets = new ArrayList();
	private List currentLiability = new ArrayList();
	private List fixedAssets = new ArrayList();
	private List otherLiability = new ArrayList();
	private List otherAssets = new ArrayList();
	private List ownersEquity = new ArrayList();
	private BigDecimal totalCurrentAssets = BigDecimal.ZERO;
	private BigDecimal totalFixedAssets = BigDecimal.ZERO;
	private BigDecimal totalOtherAssets = BigDecimal.ZERO;
	private BigDecimal totalAssets = BigDecimal.ZERO;
	private BigDecimal totalCurrentLiability = BigDecimal.ZERO;
	private BigDecimal totalOtherLiability = BigDecimal.ZERO;
	private BigDecimal totalLiability = BigDecimal.ZERO;
	private BigDecimal totalReturainedEarnings = BigDecimal.ZERO;
	private BigDecimal totalOwnersEquity = BigDecimal.ZERO;
	private BigDecimal totalLiabilityEquity = BigDecimal.ZERO;

	public String getMonthYear() {
		return monthYear;
	}

	public void setMonthYear(String monthYear) {
		this.monthYear = monthYear;
	}

	public List getCurrentAssets() {
		return currentAssets;
	}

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

	public BigDecimal getTotalCurrentAssets() {
		return totalCurrentAssets;
	}

	public void setTotalCurrentAssets(BigDecimal totalCurrentAssets) {
		this.totalCurrentAssets = totalCurrentAssets;
	}

	public BigDecimal getTotalFixedAssets() {
		return totalFixedAssets;
	}

	public void setTotalFixedAssets(BigDecimal totalFixedAssets) {
		this.totalFixedAssets = totalFixedAssets;
	}

	public BigDecimal getTotalOtherAssets() {
		return totalOtherAssets;
	}

	public void setTotalOtherAssets(BigDecimal totalOtherAssets) {
		this.totalOtherAssets = totalOtherAssets;
	}

	public BigDecimal getTotalAssets() {
		return totalAssets;
	}

	public void setTotalAssets(BigDecimal totalAssets) {
		this.totalAssets = totalAssets;
	}

	public BigDecimal getTotalCurrentLiability() {
		return totalCurrentLiability;
	}

	public void setTotalCurrentLiability(BigDecimal totalCurrentLiability) {
		this.totalCurrentLiability = totalCurrentLiability;
	}

	public BigDecimal getTotalOtherLiability() {
		return totalOtherLiability;
	}

	public void setTotalOtherLiability(BigDecimal totalOtherLiability) {
		this.totalOtherLiability = totalOtherLiability;
	}

	public BigDecimal getTotalLiability() {
		return totalLiability;
	}

	public void setTotalLiability(BigDecimal totalLiability) {
		this.totalLiability = totalLiability;
	}

	public BigDecimal getTotalReturainedEarnings() {
		return totalReturainedEarnings;
	}

	public void setTotalReturainedEarnings(BigDecimal totalReturainedEarnings) {
		this.totalReturainedEarnings = totalReturainedEarnings;
	}

	public BigDecimal getTotalOwnersEquity() {
		return totalOwnersEquity;
	}

	public void setTotalOwnersEquity(BigDecimal totalOwnersEquity) {
		this.totalOwnersEquity = totalOwnersEquity;
	}

	public BigDecimal getTotalLiabilityEquity() {
		return totalLiabilityEquity;
	}

	public void setTotalLiabilityEquity(BigDecimal totalLiabilityEquity) {
		this.totalLiabilityEquity = totalLiabilityEquity;
	}
}
