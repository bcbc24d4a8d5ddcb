/*
 * Holds two BigDecimal totals, one by average cost and one by standard cost; both start at
 * BigDecimal.ZERO and change only through their setters, which replace the value rather than add
 * to it.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class InventoryNotUsedTotal implements Serializable
{

	private BigDecimal totalAvgCost = BigDecimal.ZERO;
	private BigDecimal totalStdCost = BigDecimal.ZERO;

	public BigDecimal getTotalAvgCost() {
		return totalAvgCost;
	}

	public void setTotalAvgCost(BigDecimal totalAvgCost) {
		this.totalAvgCost = totalAvgCost;
	}

	public BigDecimal getTotalStdCost() {
		return totalStdCost;
	}

	public void setTotalStdCost(BigDecimal totalStdCost) {
		this.totalStdCost = totalStdCost;
	}
}
