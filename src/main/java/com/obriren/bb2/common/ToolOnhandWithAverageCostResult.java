/*
 * Pairs an on-hand record with a separate average cost, and toolOnhandVo stays null until set.
 * Nothing here keeps this averageCost in step with the record's own averageCost field.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class ToolOnhandWithAverageCostResult implements Serializable
{

	private ToolOnhandVO toolOnhandVo;
	private BigDecimal averageCost = BigDecimal.ZERO;

	public ToolOnhandVO getToolOnhandVo() {
		return toolOnhandVo;
	}

	public void setToolOnhandVo(ToolOnhandVO toolOnhandVo) {
		this.toolOnhandVo = toolOnhandVo;
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}
}
