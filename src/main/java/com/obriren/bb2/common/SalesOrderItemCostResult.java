/*
 * Collects cost figures for order items as plain properties: several BigDecimal costs and a list
 * price, all starting at BigDecimal.ZERO, plus an int count of missing items starting at 0.
 * Nothing here computes any of them.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class SalesOrderItemCostResult implements Serializable
{
	/**
	 * averageCost and avgCost are two separate fields with separate accessors; setting one leaves
	 * the other unchanged, so a reader must use the one its writer fills.
	 */
	private BigDecimal averageCost = BigDecimal.ZERO;
	private BigDecimal avgCost = BigDecimal.ZERO;
	private BigDecimal highestCost = BigDecimal.ZERO;
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal lowestCost = BigDecimal.ZERO;
	/**
	 * A primitive int, so it is 0 both when nothing is missing and when it was never set.
	 */
	private int numOfMissingItems;
	private BigDecimal stdCost = BigDecimal.ZERO;

	public SalesOrderItemCostResult() {}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public BigDecimal getHighestCost() {
		return highestCost;
	}

	public void setHighestCost(BigDecimal highestCost) {
		this.highestCost = highestCost;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getLowestCost() {
		return lowestCost;
	}

	public void setLowestCost(BigDecimal lowestCost) {
		this.lowestCost = lowestCost;
	}

	public int getNumOfMissingItems() {
		return numOfMissingItems;
	}

	public void setNumOfMissingItems(int numOfMissingItems) {
		this.numOfMissingItems = numOfMissingItems;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}
}
