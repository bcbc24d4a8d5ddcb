/*
 * Holds a quantity with its average and standard cost, plus a map under locates, for one query
 * result. Amounts start at zero and the map empty; no equals is defined, so results compare by
 * identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class PartOnhandAndCostResult implements Serializable
{

	private BigDecimal qty = BigDecimal.ZERO;
	private BigDecimal avgCost = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;
	private Map locates = new HashMap();

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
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

	/**
	 * Returns the live map, so entries a caller puts into it change this result.
	 */
	public Map getLocates() {
		return locates;
	}

	public void setLocates(Map locates) {
		this.locates = locates;
	}
}
