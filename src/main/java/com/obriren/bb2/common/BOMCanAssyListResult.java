/*
 * Holds one row of a BOM listing for a part: its key, description, on-hand, on-demand and on-order
 * quantities and a qty figure.
 */
package com.obriren.bb2.common;

import java.math.BigDecimal;

public class BOMCanAssyListResult implements java.io.Serializable {
	
	/**
	 * This is the only field that defaults to null. The quantities start at zero and the
	 * description empty, so sums over rows need no null checks unless a setter stored null.
	 */
	private PartPK pk = null;
	private String description = "";

	private BigDecimal onhand = BigDecimal.ZERO;

	private BigDecimal ondemand = BigDecimal.ZERO;

	private BigDecimal onOrder = BigDecimal.ZERO;
	
	/**
	 * Kept apart from the three stock figures; nothing here derives it from them.
	 */
	private BigDecimal qty = BigDecimal.ZERO;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getOndemand() {
		return ondemand;
	}

	public void setOndemand(BigDecimal ondemand) {
		this.ondemand = ondemand;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getOnOrder() {
		return onOrder;
	}

	public void setOnOrder(BigDecimal onOrder) {
		this.onOrder = onOrder;
	}

	public PartPK getPk() {
		return pk;
	}

	public void setPk(PartPK pk) {
		this.pk = pk;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

}
