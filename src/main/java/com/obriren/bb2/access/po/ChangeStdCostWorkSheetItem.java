/*
 * Holds one item row of a change std cost worksheet: a composite key, makeBuy and description
 * strings, and five BigDecimal amounts. Equality, hashing and toString are all driven by the key,
 * read through getPk. Each amount starts at zero and is stored exactly as set.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import com.obriren.bb2.common.ChangeStdCostWorkSheetItemPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ChangeStdCostWorkSheetItem extends PO implements Serializable {

	private ChangeStdCostWorkSheetItemPK pk;
	private String makeBuy = "";
	private String description = "";
	/**
	 * This and the four BigDecimal fields below start at BigDecimal.ZERO, and their setters accept
	 * any value, including null.
	 */
	private BigDecimal avgCost = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;
	private BigDecimal onHand = BigDecimal.ZERO;
	private BigDecimal newStdCost = BigDecimal.ZERO;
	/**
	 * Stored, not derived: nothing here recomputes it from stdCost and newStdCost, so callers that
	 * change either cost must update it themselves.
	 */
	private BigDecimal variancePercent = BigDecimal.ZERO;

	public ChangeStdCostWorkSheetItemPK getPk() {
		return pk;
	}

	public void setPk(ChangeStdCostWorkSheetItemPK pk) {
		this.pk = pk;
	}

	public String getMakeBuy() {
		return makeBuy;
	}

	public void setMakeBuy(String makeBuy) {
		this.makeBuy = makeBuy;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public BigDecimal getOnHand() {
		return onHand;
	}

	public void setOnHand(BigDecimal onHand) {
		this.onHand = onHand;
	}

	public BigDecimal getNewStdCost() {
		return newStdCost;
	}

	public void setNewStdCost(BigDecimal newStdCost) {
		this.newStdCost = newStdCost;
	}

	public BigDecimal getVariancePercent() {
		return variancePercent;
	}

	public void setVariancePercent(BigDecimal variancePercent) {
		this.variancePercent = variancePercent;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Only the keys decide, so two rows with equal keys but different costs are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ChangeStdCostWorkSheetItem)) return false;
		ChangeStdCostWorkSheetItem castOther = (ChangeStdCostWorkSheetItem) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hash of the key alone; a null key gives 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
