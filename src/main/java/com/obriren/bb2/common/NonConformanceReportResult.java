/*
 * Holds three numbers: parts pulled from stock, average cost and parts put back to stock. Each
 * starts at BigDecimal.ZERO, and the class only stores them without computing anything from them.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class NonConformanceReportResult implements Serializable
{

	private BigDecimal partsPulledFromStock = BigDecimal.ZERO;
	/**
	 * Kept as BigDecimal like the two quantities, and any scale or rounding is left to whoever
	 * sets it.
	 */
	private BigDecimal averageCost = BigDecimal.ZERO;
	private BigDecimal partPutBackToStock = BigDecimal.ZERO;

	public BigDecimal getPartsPulledFromStock() {
		return partsPulledFromStock;
	}

	public void setPartsPulledFromStock(BigDecimal partsPulledFromStock) {
		this.partsPulledFromStock = partsPulledFromStock;
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	public BigDecimal getPartPutBackToStock() {
		return partPutBackToStock;
	}

	public void setPartPutBackToStock(BigDecimal partPutBackToStock) {
		this.partPutBackToStock = partPutBackToStock;
	}
}
