/*
 * Carries one part's line of an excessive-inventory list: key and description, demand, on-hand and
 * on-order quantities, min and max levels, yrQty and qrQty, the excessive quantity, unit costs and
 * excessive totals at average and standard cost. It is a plain holder; every figure is set by the
 * caller and nothing here derives one from another. Amounts start at zero, partPk at null and text
 * at "", and with no equals of its own two results compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class PartWithExcessiveInventoryListResult implements Serializable
{

	/**
	 * Not computed here from excessiveQty and the unit costs; a caller that changes either must
	 * set these totals again.
	 */
	private BigDecimal excessiveTotalAvgCost = BigDecimal.ZERO;
	private BigDecimal excessiveTotalStdCost = BigDecimal.ZERO;
	/**
	 * Null until set; the setter keeps the reference, so later changes to that PartPK show here.
	 */
	private PartPK partPk;
	private String description = "";
	private BigDecimal onDemand = BigDecimal.ZERO;
	private BigDecimal onHand = BigDecimal.ZERO;
	private BigDecimal onOrder = BigDecimal.ZERO;
	private BigDecimal minQty = BigDecimal.ZERO;
	private BigDecimal maxQty = BigDecimal.ZERO;
	private BigDecimal yrQty = BigDecimal.ZERO;
	private BigDecimal qrQty = BigDecimal.ZERO;
	/**
	 * Stored as given; no check here ties it to onHand, minQty or maxQty.
	 */
	private BigDecimal excessiveQty = BigDecimal.ZERO;
	private BigDecimal avgCost = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;
	private String partFrom = "";

	public BigDecimal getExcessiveTotalAvgCost() {
		return excessiveTotalAvgCost;
	}

	public void setExcessiveTotalAvgCost(BigDecimal excessiveTotalAvgCost) {
		this.excessiveTotalAvgCost = excessiveTotalAvgCost;
	}

	public BigDecimal getExcessiveTotalStdCost() {
		return excessiveTotalStdCost;
	}

	public void setExcessiveTotalStdCost(BigDecimal excessiveTotalStdCost) {
		this.excessiveTotalStdCost = excessiveTotalStdCost;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getOnDemand() {
		return onDemand;
	}

	public void setOnDemand(BigDecimal onDemand) {
		this.onDemand = onDemand;
	}

	public BigDecimal getOnHand() {
		return onHand;
	}

	public void setOnHand(BigDecimal onHand) {
		this.onHand = onHand;
	}

	public BigDecimal getOnOrder() {
		return onOrder;
	}

	public void setOnOrder(BigDecimal onOrder) {
		this.onOrder = onOrder;
	}

	public BigDecimal getMinQty() {
		return minQty;
	}

	public void setMinQty(BigDecimal minQty) {
		this.minQty = minQty;
	}

	public BigDecimal getMaxQty() {
		return maxQty;
	}

	public void setMaxQty(BigDecimal maxQty) {
		this.maxQty = maxQty;
	}

	public BigDecimal getYrQty() {
		return yrQty;
	}

	public void setYrQty(BigDecimal yrQty) {
		this.yrQty = yrQty;
	}

	public BigDecimal getQrQty() {
		return qrQty;
	}

	public void setQrQty(BigDecimal qrQty) {
		this.qrQty = qrQty;
	}

	public BigDecimal getExcessiveQty() {
		return excessiveQty;
	}

	/**
	 * Accepts null, replacing the zero default, so code that sums these amounts must check for
	 * null.
	 */
	public void setExcessiveQty(BigDecimal excessiveQty) {
		this.excessiveQty = excessiveQty;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}
}
