/*
 * Holds one row of a listing of parts on loan: the key, a description, the loaned quantity, and
 * the unit and total average and standard costs. Each field except partPk starts at zero or empty.
 * The totals are stored as given and are not computed from onLoanQty and the unit costs.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class PartWithOnLoanQtyListResult implements Serializable
{

	/**
	 * totalAvgCost and totalStdCost are set separately from avgCost, stdCost and onLoanQty.
	 * Whoever fills the row must supply matching values, because no method here recalculates them.
	 */
	private BigDecimal totalAvgCost = BigDecimal.ZERO;
	private BigDecimal totalStdCost = BigDecimal.ZERO;
	private String description = "";
	private BigDecimal onLoanQty = BigDecimal.ZERO;
	private BigDecimal avgCost = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;
	/**
	 * partPk has no default and stays null until it is set.
	 */
	private PartPK partPk;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getOnLoanQty() {
		return onLoanQty;
	}

	public void setOnLoanQty(BigDecimal onLoanQty) {
		this.onLoanQty = onLoanQty;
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

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}
}
