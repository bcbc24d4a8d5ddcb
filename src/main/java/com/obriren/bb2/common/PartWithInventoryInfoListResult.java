/*
 * Holds one row of a part inventory listing as a mutable bean, with no computation of its own.
 * Each of the five quantities starts at BigDecimal.ZERO and the description starts as an empty
 * string, so a row that is never filled reads as zero rather than null. Only partPk has no
 * default. The setters store whatever they receive, null included, so those defaults hold only
 * until a setter overwrites them.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A part of a buyer code with its inventory: on-hand, on order, on demand and its min/max
 * quantities.
 */
public class PartWithInventoryInfoListResult implements Serializable {

	/**
	 * No default here, so getPartPk returns null until setPartPk is called.
	 */
	private PartPK partPk;
	private String description = "";
	/**
	 * The quantities are stored side by side, and nothing in this class relates onhand, onOrderQty
	 * and onDemandQty to minQty or maxQty.
	 */
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal onOrderQty = BigDecimal.ZERO;
	private BigDecimal onDemandQty = BigDecimal.ZERO;
	private BigDecimal minQty = BigDecimal.ZERO;
	private BigDecimal maxQty = BigDecimal.ZERO;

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

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getOnOrderQty() {
		return onOrderQty;
	}

	public void setOnOrderQty(BigDecimal onOrderQty) {
		this.onOrderQty = onOrderQty;
	}

	public BigDecimal getOnDemandQty() {
		return onDemandQty;
	}

	public void setOnDemandQty(BigDecimal onDemandQty) {
		this.onDemandQty = onDemandQty;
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
}
