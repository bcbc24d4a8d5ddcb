/*
 * Holds one row of a part on-demand listing: the part, its description and six quantity figures as
 * BigDecimal. The ORDER_BY constants are property paths rooted at an alias pt, for a caller to use
 * as the sort key of a query over parts. Most of them name a quantity stored in one of this row's
 * fields.
 */
package com.obriren.bb2.common;

import java.math.BigDecimal;

public class BB2PartOnDemandListResult implements java.io.Serializable {
	/**
	 * ORDER_BY_PART reaches the part number inside a composite key (pk.partNumber), while the
	 * other constants name plain properties of pt.
	 */
	public static final String ORDER_BY_PART = "pt.pk.partNumber";
	public static final String ORDER_BY_ONHAND = "pt.onhand";
	public static final String ORDER_BY_ONORDER = "pt.onOrderQty";
	public static final String ORDER_BY_ONDEMAND = "pt.onDemandQty";
	public static final String ORDER_BY_INSIP = "pt.shipInProcessQty";
	public static final String ORDER_BY_INSIT = "pt.shipInTransactionQty";
	public static final String ORDER_BY_INWIP = "pt.workInProcessQty";

	private BB2Part part;

	private String description;

	/**
	 * All quantity fields start null and no setter turns null into zero, so code that sums or
	 * compares rows must check for null first.
	 */
	private BigDecimal onhand;

	private BigDecimal onorder;

	private BigDecimal ondemand;

	private BigDecimal insip;

	private BigDecimal insit;

	private BigDecimal inwip;

	public BB2Part getPart() {
		return part;
	}

	public String getDescription() {
		return description;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public BigDecimal getOnorder() {
		return onorder;
	}

	public BigDecimal getOndemand() {
		return ondemand;
	}

	public BigDecimal getInsip() {
		return insip;
	}

	public BigDecimal getInsit() {
		return insit;
	}

	public BigDecimal getInwip() {
		return inwip;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public void setOnorder(BigDecimal onorder) {
		this.onorder = onorder;
	}

	public void setOndemand(BigDecimal ondemand) {
		this.ondemand = ondemand;
	}

	public void setInsip(BigDecimal insip) {
		this.insip = insip;
	}

	public void setInsit(BigDecimal insit) {
		this.insit = insit;
	}

	public void setInwip(BigDecimal inwip) {
		this.inwip = inwip;
	}

}
