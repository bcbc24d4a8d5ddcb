/*
 * Holds one row of a part quantity listing: the key, a description, a quantity, unit average and
 * standard costs, their totals, and the reference documents typed as RefdocVO. Every value is
 * stored as given. The totals are not derived from qty and the unit costs here, so the filler must
 * keep them consistent.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

public class PartWithQtyListResult implements Serializable
{

	/**
	 * Starts as an empty HashSet, so getRefDocDetails returns a usable set unless setRefDocDetails
	 * has stored null. The getter returns the live set, not a copy.
	 */
	private Set<RefdocVO> refDocDetails = new HashSet();
	private PartPK partPk;
	private String description = "";
	private BigDecimal qty = BigDecimal.ZERO;
	private BigDecimal avgCost = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;
	/**
	 * The totals are independent fields. Changing qty or a unit cost does not update them.
	 */
	private BigDecimal totalAvgCost = BigDecimal.ZERO;
	private BigDecimal totalStdCost = BigDecimal.ZERO;

	public Set<RefdocVO> getRefDocDetails() {
		return refDocDetails;
	}

	public void setRefDocDetails(Set<RefdocVO> refDocDetails) {
		this.refDocDetails = refDocDetails;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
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
