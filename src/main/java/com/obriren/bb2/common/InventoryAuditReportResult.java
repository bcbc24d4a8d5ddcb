package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One part of an inventory audit: the inventory report row (stock at the start and at the end of
 * the range, issued and received in between) with what was adjusted in between, the on-hand the
 * movements account for (start + received - issued + adjusted) and the variance of the end on-hand
 * against it.
 */
public class InventoryAuditReportResult extends InventoryReportListResult implements Serializable
{

	private BigDecimal totalAdjustQty = BigDecimal.ZERO;
	private BigDecimal totalAdjustMoney = BigDecimal.ZERO;
	/**
	 * The on-hand the movements account for. For example, start 100, received 20, issued 30 and
	 * adjusted -5 gives 85.
	 */
	private BigDecimal totalCountOnhandQty = BigDecimal.ZERO;
	/**
	 * With the figures above and an end on-hand of 80, the variance is 80 - 85 = -5.
	 */
	private BigDecimal totalVarOnhandQty = BigDecimal.ZERO;

	public BigDecimal getTotalAdjustQty() {
		return totalAdjustQty;
	}

	public void setTotalAdjustQty(BigDecimal totalAdjustQty) {
		this.totalAdjustQty = totalAdjustQty;
	}

	public BigDecimal getTotalAdjustMoney() {
		return totalAdjustMoney;
	}

	public void setTotalAdjustMoney(BigDecimal totalAdjustMoney) {
		this.totalAdjustMoney = totalAdjustMoney;
	}

	public BigDecimal getTotalCountOnhandQty() {
		return totalCountOnhandQty;
	}

	public void setTotalCountOnhandQty(BigDecimal totalCountOnhandQty) {
		this.totalCountOnhandQty = totalCountOnhandQty;
	}

	public BigDecimal getTotalVarOnhandQty() {
		return totalVarOnhandQty;
	}

	public void setTotalVarOnhandQty(BigDecimal totalVarOnhandQty) {
		this.totalVarOnhandQty = totalVarOnhandQty;
	}
}
