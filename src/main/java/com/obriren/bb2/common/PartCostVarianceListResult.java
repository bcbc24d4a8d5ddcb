/*
 * One row of a part cost variance list: part identity and description, standard and average cost,
 * the variance figures and details of the last purchase order. Every amount starts at
 * BigDecimal.ZERO and each field is set on its own; the class computes nothing and has no equals
 * or hashCode, so rows compare by reference.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class PartCostVarianceListResult implements Serializable
{

	private String partNumber = "";
	private String partType = "";
	private String makeBuy = "";
	private String partDescription = "";
	private BigDecimal standardCost = BigDecimal.ZERO;
	private BigDecimal averageCost = BigDecimal.ZERO;
	/**
	 * Stored, not derived: setting standardCost to 10 and averageCost to 12 leaves variance and
	 * variancePercent at 0 until their setters are called, so the caller must keep all four
	 * consistent.
	 */
	private BigDecimal variance = BigDecimal.ZERO;
	private BigDecimal variancePercent = BigDecimal.ZERO;
	private String lastPurchaseOrderVendorID = "";
	/**
	 * Order number and item number share one string; this class does not split or check it.
	 */
	private String lastPurchaseOrderNumberAndItemNumber = "";
	/**
	 * Also ZERO by default, so a price that was never set reads 0 rather than null; only an
	 * explicit setLastPurchasePrice(null) makes it null.
	 */
	private BigDecimal lastPurchasePrice = BigDecimal.ZERO;
	private String lastPurchaseOrderVendorName = "";

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getMakeBuy() {
		return makeBuy;
	}

	public void setMakeBuy(String makeBuy) {
		this.makeBuy = makeBuy;
	}

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	public BigDecimal getVariance() {
		return variance;
	}

	public void setVariance(BigDecimal variance) {
		this.variance = variance;
	}

	public BigDecimal getVariancePercent() {
		return variancePercent;
	}

	public void setVariancePercent(BigDecimal variancePercent) {
		this.variancePercent = variancePercent;
	}

	public String getLastPurchaseOrderVendorID() {
		return lastPurchaseOrderVendorID;
	}

	public void setLastPurchaseOrderVendorID(String lastPurchaseOrderVendorID) {
		this.lastPurchaseOrderVendorID = lastPurchaseOrderVendorID;
	}

	public String getLastPurchaseOrderNumberAndItemNumber() {
		return lastPurchaseOrderNumberAndItemNumber;
	}

	public void setLastPurchaseOrderNumberAndItemNumber(String lastPurchaseOrderNumberAndItemNumber) {
		this.lastPurchaseOrderNumberAndItemNumber = lastPurchaseOrderNumberAndItemNumber;
	}

	public BigDecimal getLastPurchasePrice() {
		return lastPurchasePrice;
	}

	public void setLastPurchasePrice(BigDecimal lastPurchasePrice) {
		this.lastPurchasePrice = lastPurchasePrice;
	}

	public String getLastPurchaseOrderVendorName() {
		return lastPurchaseOrderVendorName;
	}

	public void setLastPurchaseOrderVendorName(String lastPurchaseOrderVendorName) {
		this.lastPurchaseOrderVendorName = lastPurchaseOrderVendorName;
	}
}
