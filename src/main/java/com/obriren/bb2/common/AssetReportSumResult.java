/*
 * Holds one row of totals for an asset report: acquisition cost, net salvage, current-month
 * depreciation, initial depreciation cost, accumulated depreciation and a quantity, each a
 * BigDecimal. The class performs no arithmetic itself; it only carries the values set on it, and
 * with no equals or hashCode of its own it compares by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The asset report sum, as the server works it out for the client, filled by alias from the query.
 */
public class AssetReportSumResult implements Serializable {

	/**
	 * Each total starts at BigDecimal.ZERO, so a sum never set reads as zero; a setter given null
	 * replaces that zero with null.
	 */
	private BigDecimal acquisitionCost = BigDecimal.ZERO;
	private BigDecimal netSalvage = BigDecimal.ZERO;
	private BigDecimal currentMonthDepreciate = BigDecimal.ZERO;
	private BigDecimal initialDepreciateCost = BigDecimal.ZERO;
	private BigDecimal depreciatedAccm = BigDecimal.ZERO;
	private BigDecimal qty = BigDecimal.ZERO;

	public BigDecimal getAcquisitionCost() {
		return acquisitionCost;
	}

	public void setAcquisitionCost(BigDecimal acquisitionCost) {
		this.acquisitionCost = acquisitionCost;
	}

	public BigDecimal getNetSalvage() {
		return netSalvage;
	}

	public void setNetSalvage(BigDecimal netSalvage) {
		this.netSalvage = netSalvage;
	}

	public BigDecimal getCurrentMonthDepreciate() {
		return currentMonthDepreciate;
	}

	public void setCurrentMonthDepreciate(BigDecimal currentMonthDepreciate) {
		this.currentMonthDepreciate = currentMonthDepreciate;
	}

	public BigDecimal getInitialDepreciateCost() {
		return initialDepreciateCost;
	}

	public void setInitialDepreciateCost(BigDecimal initialDepreciateCost) {
		this.initialDepreciateCost = initialDepreciateCost;
	}

	public BigDecimal getDepreciatedAccm() {
		return depreciatedAccm;
	}

	public void setDepreciatedAccm(BigDecimal depreciatedAccm) {
		this.depreciatedAccm = depreciatedAccm;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}
}
