/*
 * Holds the review figures for one work order item: its key, quantity, original, sum, control,
 * difference and variance costs, an over-percent value and a review text. Values are assigned and
 * read back unchanged, and nothing computes diffCost or overPercent from the other costs.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderItemReviewCostResult implements Serializable {

	private BigDecimal diffCost = BigDecimal.ZERO;
	private BigDecimal originalCost = BigDecimal.ZERO;
	/**
	 * No scale or range is enforced here; the getter returns exactly the BigDecimal last set, with
	 * its rounding.
	 */
	private BigDecimal overPercent = BigDecimal.ZERO;
	/**
	 * Starts null, unlike the zero-valued costs; WorkOrderItemPK compares by order number and item
	 * number.
	 */
	private WorkOrderItemPK pk;
	private BigDecimal quantity = BigDecimal.ZERO;
	private String reviewDescription = "";
	private BigDecimal sumCost = BigDecimal.ZERO;
	private BigDecimal totControlCost = BigDecimal.ZERO;
	private BigDecimal varianceCost = BigDecimal.ZERO;

	public WorkOrderItemReviewCostResult() {}

	public BigDecimal getDiffCost() {
		return diffCost;
	}

	public void setDiffCost(BigDecimal diffCost) {
		this.diffCost = diffCost;
	}

	public BigDecimal getOriginalCost() {
		return originalCost;
	}

	public void setOriginalCost(BigDecimal originalCost) {
		this.originalCost = originalCost;
	}

	public BigDecimal getOverPercent() {
		return overPercent;
	}

	public void setOverPercent(BigDecimal overPercent) {
		this.overPercent = overPercent;
	}

	public WorkOrderItemPK getPk() {
		return pk;
	}

	public void setPk(WorkOrderItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getReviewDescription() {
		return reviewDescription;
	}

	public void setReviewDescription(String reviewDescription) {
		this.reviewDescription = reviewDescription;
	}

	public BigDecimal getSumCost() {
		return sumCost;
	}

	public void setSumCost(BigDecimal sumCost) {
		this.sumCost = sumCost;
	}

	public BigDecimal getTotControlCost() {
		return totControlCost;
	}

	public void setTotControlCost(BigDecimal totControlCost) {
		this.totControlCost = totControlCost;
	}

	public BigDecimal getVarianceCost() {
		return varianceCost;
	}

	public void setVarianceCost(BigDecimal varianceCost) {
		this.varianceCost = varianceCost;
	}

	/**
	 * Shows diffCost, originalCost and overPercent only; without an equals override, results
	 * compare by identity.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("diffCost", diffCost)
			.append("originalCost", originalCost)
			.append("overPercent", overPercent)
			.toString();
	}
}
