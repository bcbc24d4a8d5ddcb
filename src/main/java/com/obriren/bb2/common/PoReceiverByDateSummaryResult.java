/*
 * Serializable pair of Money totals, one for standard cost and one for average cost; both are null
 * until set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class PoReceiverByDateSummaryResult implements Serializable
{

	private Money totalStdCost;
	private Money totalAvgCost;

	public Money getTotalStdCost() {
		return totalStdCost;
	}

	public void setTotalStdCost(Money totalStdCost) {
		this.totalStdCost = totalStdCost;
	}

	public Money getTotalAvgCost() {
		return totalAvgCost;
	}

	public void setTotalAvgCost(Money totalAvgCost) {
		this.totalAvgCost = totalAvgCost;
	}
}
