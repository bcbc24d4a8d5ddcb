/*
 * Adds a quantity and three price figures (list price, standard cost and average cost) to the
 * item-with-part-info result, each starting at zero.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

public class BillItemSalesCostResult extends BillItemWithPartInfoResult implements Serializable
{
	/**
	 * All four amounts default to BigDecimal.ZERO rather than null, so getters return a number
	 * until a setter stores null.
	 */
	private BigDecimal qty = BigDecimal.ZERO;
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal standardCost = BigDecimal.ZERO;
	private BigDecimal averageCost = BigDecimal.ZERO;

	/** default constructor */
	public BillItemSalesCostResult() {}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	/**
	 * The text form shows only the four amounts added here. The inherited item and part fields are
	 * omitted.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("qty", qty)
			.append("listPrice", listPrice)
			.append("standardCost", standardCost)
			.append("averageCost", averageCost)
			.toString();
	}
}
