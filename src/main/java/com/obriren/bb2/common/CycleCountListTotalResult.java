/*
 * Holds four totals for a cycle count list: system on-hand and cost, and counted on-hand and cost.
 * The values are only stored; nothing here sums rows, so the caller must set each total.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class CycleCountListTotalResult implements Serializable
{

	/**
	 * Each total starts at BigDecimal.ZERO, so an empty list reads as zeros rather than nulls.
	 */
	private BigDecimal totSystemOnhand = BigDecimal.ZERO;
	private BigDecimal totSystemCost = BigDecimal.ZERO;
	private BigDecimal totNewOnhand = BigDecimal.ZERO;
	private BigDecimal totNewCost = BigDecimal.ZERO;

	public BigDecimal getTotSystemOnhand() {
		return totSystemOnhand;
	}

	public void setTotSystemOnhand(BigDecimal totSystemOnhand) {
		this.totSystemOnhand = totSystemOnhand;
	}

	public BigDecimal getTotSystemCost() {
		return totSystemCost;
	}

	public void setTotSystemCost(BigDecimal totSystemCost) {
		this.totSystemCost = totSystemCost;
	}

	public BigDecimal getTotNewOnhand() {
		return totNewOnhand;
	}

	public void setTotNewOnhand(BigDecimal totNewOnhand) {
		this.totNewOnhand = totNewOnhand;
	}

	public BigDecimal getTotNewCost() {
		return totNewCost;
	}

	public void setTotNewCost(BigDecimal totNewCost) {
		this.totNewCost = totNewCost;
	}
}
