/*
 * A holder whose two values are set by the caller; its averageCost is a field of its own, separate
 * from PartOnhandVO's averageCost, and nothing here keeps the two equal.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An on-hand record of a part with its average cost.
 */
public class PartOnhandWithAverageCostResult implements Serializable
{
	private BigDecimal averageCost = BigDecimal.ZERO;
	private PartOnhandVO partOnhandVo;

	public BigDecimal getAverageCost()
	{
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost)
	{
		this.averageCost = averageCost;
	}

	public PartOnhandVO getPartOnhandVo()
	{
		return partOnhandVo;
	}

	public void setPartOnhandVo(PartOnhandVO partOnhandVo)
	{
		this.partOnhandVo = partOnhandVo;
	}
}
