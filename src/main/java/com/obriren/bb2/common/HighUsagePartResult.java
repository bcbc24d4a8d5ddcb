/*
 * Reports usage of one BB2Part as four quarterly quantities, a ytr quantity, a description and a
 * set of vendors. It is a plain holder with no equals or hashCode, so two results are equal only
 * when they are the same instance.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

public class HighUsagePartResult implements Serializable
{

	private BB2Part part;
	/**
	 * Each quantity starts at BigDecimal.ZERO and is stored as given, with no check for negative
	 * values.
	 */
	private BigDecimal qtr1Qty = BigDecimal.ZERO;
	private BigDecimal qtr2Qty = BigDecimal.ZERO;
	private BigDecimal qtr3Qty = BigDecimal.ZERO;
	private BigDecimal qtr4Qty = BigDecimal.ZERO;
	/**
	 * Stored on its own and never summed here from the four quarters. With quarters of 1, 2, 3 and
	 * 4, ytrQty stays 0 unless it is set.
	 */
	private BigDecimal ytrQty = BigDecimal.ZERO;
	private String description = "";
	/**
	 * A raw Set that starts empty. The getter returns the live set, so adding to it changes this
	 * result. The setter keeps the reference it is given, null included.
	 */
	private Set vendors = new HashSet();

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public BigDecimal getQtr1Qty() {
		return qtr1Qty;
	}

	public void setQtr1Qty(BigDecimal qtr1Qty) {
		this.qtr1Qty = qtr1Qty;
	}

	public BigDecimal getQtr2Qty() {
		return qtr2Qty;
	}

	public void setQtr2Qty(BigDecimal qtr2Qty) {
		this.qtr2Qty = qtr2Qty;
	}

	public BigDecimal getQtr3Qty() {
		return qtr3Qty;
	}

	public void setQtr3Qty(BigDecimal qtr3Qty) {
		this.qtr3Qty = qtr3Qty;
	}

	public BigDecimal getQtr4Qty() {
		return qtr4Qty;
	}

	public void setQtr4Qty(BigDecimal qtr4Qty) {
		this.qtr4Qty = qtr4Qty;
	}

	public BigDecimal getYtrQty() {
		return ytrQty;
	}

	public void setYtrQty(BigDecimal ytrQty) {
		this.ytrQty = ytrQty;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Set getVendors() {
		return vendors;
	}

	public void setVendors(Set vendors) {
		this.vendors = vendors;
	}
}
