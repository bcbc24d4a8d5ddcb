/*
 * Holds one bill's part information plus six stock quantities, as a plain bean filled through
 * setters and read through getters. Every quantity starts at BigDecimal.ZERO, so an unset quantity
 * reads as zero rather than null. Everything else comes from BillWithPartInfoResult.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Extends the part-info bean, so every part and bill field and setter of BillWithPartInfoResult is
 * available here too.
 */
public class BillOnHandWithPartInfoResult extends BillWithPartInfoResult implements Serializable
{
	/**
	 * Getters return null for a quantity only if a caller passed null to its setter.
	 */
	private BigDecimal inSip = BigDecimal.ZERO;
	private BigDecimal inSit = BigDecimal.ZERO;
	private BigDecimal inWip = BigDecimal.ZERO;
	private BigDecimal ondemand = BigDecimal.ZERO;
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal onorder = BigDecimal.ZERO;

	/** default constructor */
	public BillOnHandWithPartInfoResult() {}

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

	/**
	 * Prints only inSip, inSit, inWip and ondemand; onhand, onorder and all inherited fields are
	 * left out, and the parent's toString is replaced rather than extended.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("inSip", inSip)
			.append("inSit", inSit)
			.append("inWip", inWip)
			.append("ondemand", ondemand)
			.toString();
	}
}
