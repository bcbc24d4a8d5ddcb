/*
 * Adds stock quantities for a bill item's part to the item-with-part-info result. These are on
 * demand, on hand, on order and three in-process amounts, all starting at zero, plus an optional
 * collection of on-hand rows by location. No equals or hashCode is declared here or in the parent,
 * so instances compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;

import org.apache.commons.lang.builder.ToStringBuilder;

public class BillItemOnHandWithPartInfoResult extends BillItemWithPartInfoResult implements Serializable
{
	/**
	 * Each amount starts at BigDecimal.ZERO. The location collection below has no default.
	 */
	private BigDecimal ondemand = BigDecimal.ZERO;
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal onorder = BigDecimal.ZERO;
	private BigDecimal inSip = BigDecimal.ZERO;
	private BigDecimal inSit = BigDecimal.ZERO;
	private BigDecimal inWip = BigDecimal.ZERO;
	/** The on-hand rows (PartOnhandVO) of the item's part by location, when asked for. */
	private Collection onhandLocation;

	/** default constructor */
	public BillItemOnHandWithPartInfoResult() {}

	/**
	 * Returns the stored collection itself, which is null until setOnhandLocation is called. It is
	 * a raw Collection, so callers cast each element.
	 */
	public Collection getOnhandLocation() {
		return onhandLocation;
	}

	public void setOnhandLocation(Collection onhandLocation) {
		this.onhandLocation = onhandLocation;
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

	public BigDecimal getOnorder() {
		return onorder;
	}

	public void setOnorder(BigDecimal onorder) {
		this.onorder = onorder;
	}

	public BigDecimal getInSip() {
		return inSip;
	}

	public void setInSip(BigDecimal inSip) {
		this.inSip = inSip;
	}

	public BigDecimal getInSit() {
		return inSit;
	}

	public void setInSit(BigDecimal inSit) {
		this.inSit = inSit;
	}

	public BigDecimal getInWip() {
		return inWip;
	}

	public void setInWip(BigDecimal inWip) {
		this.inWip = inWip;
	}

	/**
	 * The text form lists only ondemand, onhand, onorder and inSip. It leaves out inSit, inWip,
	 * the location rows and every inherited field.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("ondemand", ondemand)
			.append("onhand", onhand)
			.append("onorder", onorder)
			.append("inSip", inSip)
			.toString();
	}
}
