/*
 * Holds cost figures for one bill, together with that bill's part info, as a serializable bean
 * with a getter and setter for each field. The cost fields start at zero, so a reader gets a
 * number even when no setter has run. The bill info and the missing-item count start as null. No
 * equals or hashCode is declared, so two results compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

public class BillDetailCostResult implements Serializable
{
	/**
	 * Each BigDecimal cost here starts at BigDecimal.ZERO rather than null, although a setter can
	 * still store null.
	 */
	private BigDecimal averageCost = BigDecimal.ZERO;
	private BillWithPartInfoResult billInfo;
	private BigDecimal listCost = BigDecimal.ZERO;
	/**
	 * Unlike the costs, the count of missing items has no default and stays null until
	 * setMissingItems is called.
	 */
	private Integer missingItems;
	private BigDecimal standardCost = BigDecimal.ZERO;
	private BigDecimal vendorAverageCost = BigDecimal.ZERO;
	private BigDecimal vendorHighestCost = BigDecimal.ZERO;
	private BigDecimal vendorLowestCost = BigDecimal.ZERO;

	/** default constructor */
	public BillDetailCostResult() {}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	public BillWithPartInfoResult getBillInfo() {
		return billInfo;
	}

	public void setBillInfo(BillWithPartInfoResult billInfo) {
		this.billInfo = billInfo;
	}

	public BigDecimal getListCost() {
		return listCost;
	}

	public void setListCost(BigDecimal listCost) {
		this.listCost = listCost;
	}

	public Integer getMissingItems() {
		return missingItems;
	}

	public void setMissingItems(Integer missingItems) {
		this.missingItems = missingItems;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public BigDecimal getVendorAverageCost() {
		return vendorAverageCost;
	}

	public void setVendorAverageCost(BigDecimal vendorAverageCost) {
		this.vendorAverageCost = vendorAverageCost;
	}

	public BigDecimal getVendorHighestCost() {
		return vendorHighestCost;
	}

	public void setVendorHighestCost(BigDecimal vendorHighestCost) {
		this.vendorHighestCost = vendorHighestCost;
	}

	public BigDecimal getVendorLowestCost() {
		return vendorLowestCost;
	}

	public void setVendorLowestCost(BigDecimal vendorLowestCost) {
		this.vendorLowestCost = vendorLowestCost;
	}

	/**
	 * The text form shows only averageCost, billInfo, listCost and missingItems, with billInfo
	 * printed through its own toString. The standard cost and the three vendor costs are left out.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("averageCost", averageCost)
			.append("billInfo", billInfo)
			.append("listCost", listCost)
			.append("missingItems", missingItems)
			.toString();
	}
}
