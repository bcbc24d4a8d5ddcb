/*
 * Holds twenty BigDecimal totals: ten measured by average cost and the same ten by standard cost,
 * each named with a ByAvgCost or ByStdCost suffix. The ten cover WareHouse, onorder, ondemand,
 * Wip, onloan, onconsignment, Qa, minQty, maxQty and ShippingNotAr. Every field starts at
 * BigDecimal.ZERO, so a getter never returns null unless its setter was given null. The class
 * performs no arithmetic; each value is computed elsewhere and stored as is.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class InventoryTotalResult implements Serializable
{

	/**
	 * The ByAvgCost block runs from here through totalInShippingNotArByAvgCost, and each field has
	 * a twin with the same stem in the ByStdCost block.
	 */
	private BigDecimal totalInWareHouseByAvgCost = BigDecimal.ZERO;
	/**
	 * Unlike most fields here, these two lack the total prefix, so their bean property names are
	 * onorderByAvgCost and ondemandByAvgCost, and any mapping by name must match that spelling
	 * exactly.
	 */
	private BigDecimal onorderByAvgCost = BigDecimal.ZERO;
	private BigDecimal ondemandByAvgCost = BigDecimal.ZERO;
	/**
	 * Stored independently of totalInWareHouseByAvgCost; setting one never adjusts the other.
	 */
	private BigDecimal totalInWipByAvgCost = BigDecimal.ZERO;
	private BigDecimal totalOnloanByAvgCost = BigDecimal.ZERO;
	private BigDecimal totalOnconsignmentByAvgCost = BigDecimal.ZERO;
	private BigDecimal totalInQaByAvgCost = BigDecimal.ZERO;
	/**
	 * The min and max fields are plain values with no check that minQtyByAvgCost stays at or below
	 * maxQtyByAvgCost.
	 */
	private BigDecimal minQtyByAvgCost = BigDecimal.ZERO;
	private BigDecimal maxQtyByAvgCost = BigDecimal.ZERO;
	private BigDecimal totalInShippingNotArByAvgCost = BigDecimal.ZERO;
	/**
	 * The ByStdCost block starts here, with its ten fields in the same order and with the same
	 * stems as the ByAvgCost block above, so a new measure belongs in both blocks.
	 */
	private BigDecimal totalInWareHouseByStdCost = BigDecimal.ZERO;
	private BigDecimal onorderByStdCost = BigDecimal.ZERO;
	private BigDecimal ondemandByStdCost = BigDecimal.ZERO;
	private BigDecimal totalInWipByStdCost = BigDecimal.ZERO;
	private BigDecimal totalOnloanByStdCost = BigDecimal.ZERO;
	private BigDecimal totalOnconsignmentByStdCost = BigDecimal.ZERO;
	private BigDecimal totalInQaByStdCost = BigDecimal.ZERO;
	private BigDecimal minQtyByStdCost = BigDecimal.ZERO;
	/**
	 * Same as its ByAvgCost twin: no check against minQtyByStdCost.
	 */
	private BigDecimal maxQtyByStdCost = BigDecimal.ZERO;
	private BigDecimal totalInShippingNotArByStdCost = BigDecimal.ZERO;

	public BigDecimal getTotalInWareHouseByAvgCost() {
		return totalInWareHouseByAvgCost;
	}

	/**
	 * Setters overwrite and never add to a running total; a null argument replaces the ZERO
	 * default with null.
	 */
	public void setTotalInWareHouseByAvgCost(BigDecimal totalInWareHouseByAvgCost) {
		this.totalInWareHouseByAvgCost = totalInWareHouseByAvgCost;
	}

	public BigDecimal getOnorderByAvgCost() {
		return onorderByAvgCost;
	}

	public void setOnorderByAvgCost(BigDecimal onorderByAvgCost) {
		this.onorderByAvgCost = onorderByAvgCost;
	}

	public BigDecimal getOndemandByAvgCost() {
		return ondemandByAvgCost;
	}

	public void setOndemandByAvgCost(BigDecimal ondemandByAvgCost) {
		this.ondemandByAvgCost = ondemandByAvgCost;
	}

	public BigDecimal getTotalInWipByAvgCost() {
		return totalInWipByAvgCost;
	}

	public void setTotalInWipByAvgCost(BigDecimal totalInWipByAvgCost) {
		this.totalInWipByAvgCost = totalInWipByAvgCost;
	}

	public BigDecimal getTotalOnloanByAvgCost() {
		return totalOnloanByAvgCost;
	}

	public void setTotalOnloanByAvgCost(BigDecimal totalOnloanByAvgCost) {
		this.totalOnloanByAvgCost = totalOnloanByAvgCost;
	}

	public BigDecimal getTotalOnconsignmentByAvgCost() {
		return totalOnconsignmentByAvgCost;
	}

	public void setTotalOnconsignmentByAvgCost(BigDecimal totalOnconsignmentByAvgCost) {
		this.totalOnconsignmentByAvgCost = totalOnconsignmentByAvgCost;
	}

	public BigDecimal getTotalInQaByAvgCost() {
		return totalInQaByAvgCost;
	}

	public void setTotalInQaByAvgCost(BigDecimal totalInQaByAvgCost) {
		this.totalInQaByAvgCost = totalInQaByAvgCost;
	}

	public BigDecimal getMinQtyByAvgCost() {
		return minQtyByAvgCost;
	}

	public void setMinQtyByAvgCost(BigDecimal minQtyByAvgCost) {
		this.minQtyByAvgCost = minQtyByAvgCost;
	}

	public BigDecimal getMaxQtyByAvgCost() {
		return maxQtyByAvgCost;
	}

	public void setMaxQtyByAvgCost(BigDecimal maxQtyByAvgCost) {
		this.maxQtyByAvgCost = maxQtyByAvgCost;
	}

	public BigDecimal getTotalInShippingNotArByAvgCost() {
		return totalInShippingNotArByAvgCost;
	}

	/**
	 * Setting a value on the ByAvgCost side does not touch its ByStdCost twin, so the two must be
	 * set separately.
	 */
	public void setTotalInShippingNotArByAvgCost(BigDecimal totalInShippingNotArByAvgCost) {
		this.totalInShippingNotArByAvgCost = totalInShippingNotArByAvgCost;
	}

	public BigDecimal getTotalInWareHouseByStdCost() {
		return totalInWareHouseByStdCost;
	}

	public void setTotalInWareHouseByStdCost(BigDecimal totalInWareHouseByStdCost) {
		this.totalInWareHouseByStdCost = totalInWareHouseByStdCost;
	}

	public BigDecimal getOnorderByStdCost() {
		return onorderByStdCost;
	}

	public void setOnorderByStdCost(BigDecimal onorderByStdCost) {
		this.onorderByStdCost = onorderByStdCost;
	}

	public BigDecimal getOndemandByStdCost() {
		return ondemandByStdCost;
	}

	public void setOndemandByStdCost(BigDecimal ondemandByStdCost) {
		this.ondemandByStdCost = ondemandByStdCost;
	}

	public BigDecimal getTotalInWipByStdCost() {
		return totalInWipByStdCost;
	}

	public void setTotalInWipByStdCost(BigDecimal totalInWipByStdCost) {
		this.totalInWipByStdCost = totalInWipByStdCost;
	}

	public BigDecimal getTotalOnloanByStdCost() {
		return totalOnloanByStdCost;
	}

	public void setTotalOnloanByStdCost(BigDecimal totalOnloanByStdCost) {
		this.totalOnloanByStdCost = totalOnloanByStdCost;
	}

	public BigDecimal getTotalOnconsignmentByStdCost() {
		return totalOnconsignmentByStdCost;
	}

	public void setTotalOnconsignmentByStdCost(BigDecimal totalOnconsignmentByStdCost) {
		this.totalOnconsignmentByStdCost = totalOnconsignmentByStdCost;
	}

	public BigDecimal getTotalInQaByStdCost() {
		return totalInQaByStdCost;
	}

	public void setTotalInQaByStdCost(BigDecimal totalInQaByStdCost) {
		this.totalInQaByStdCost = totalInQaByStdCost;
	}

	public BigDecimal getMinQtyByStdCost() {
		return minQtyByStdCost;
	}

	public void setMinQtyByStdCost(BigDecimal minQtyByStdCost) {
		this.minQtyByStdCost = minQtyByStdCost;
	}

	public BigDecimal getMaxQtyByStdCost() {
		return maxQtyByStdCost;
	}

	public void setMaxQtyByStdCost(BigDecimal maxQtyByStdCost) {
		this.maxQtyByStdCost = maxQtyByStdCost;
	}

	public BigDecimal getTotalInShippingNotArByStdCost() {
		return totalInShippingNotArByStdCost;
	}

	public void setTotalInShippingNotArByStdCost(BigDecimal totalInShippingNotArByStdCost) {
		this.totalInShippingNotArByStdCost = totalInShippingNotArByStdCost;
	}
}
