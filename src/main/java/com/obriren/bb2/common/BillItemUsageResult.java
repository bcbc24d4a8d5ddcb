/*
 * Describes a part that is used in bills: its key, codes, quantities, part details and three price
 * figures, plus a list of paths, each path a list of BillItemUsagePathResult steps. Equality, hash
 * code and text rest on the part key alone, so results for the same part collapse into one entry
 * in a set whatever their other fields. Paths are read through an iterator and replaced as a whole
 * through the setter. No method adds a single path.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class BillItemUsageResult implements Serializable
{
	/**
	 * This is the only identity field. It is null until setPartPk is called, and two results with
	 * null keys are equal.
	 */
	private PartPK partPk;
	private String commodityCode = "";
	private String saleable = "";
	private String makeBuy = "";
	/**
	 * Quantity and price fields start at BigDecimal.ZERO and text fields at the empty string, so
	 * getters return non-null values until a setter stores null.
	 */
	private BigDecimal fixedQty = BigDecimal.ZERO;
	private BigDecimal spareQty = BigDecimal.ZERO;
	/**
	 * totalQty is stored exactly as set. Nothing in this class derives it from fixedQty and
	 * spareQty.
	 */
	private BigDecimal totalQty = BigDecimal.ZERO;
	private String drawing = "";
	private String revision = "";
	private String traceable = "";
	private String wi = "";
	private String partUnit = "";
	private String description = "";
	private String buyerCode = "";
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal standardCost = BigDecimal.ZERO;
	private BigDecimal averageCost = BigDecimal.ZERO;
	/**
	 * Starts as an empty list so getItems works before setItems is called. The outer list holds
	 * paths, and each inner list holds the steps of one path.
	 */
	private ArrayList<ArrayList<BillItemUsagePathResult>> items = new ArrayList<ArrayList<BillItemUsagePathResult>>();

	/** default constructor */
	public BillItemUsageResult() {}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public String getSaleable() {
		return saleable;
	}

	public void setSaleable(String saleable) {
		this.saleable = saleable;
	}

	public String getMakeBuy() {
		return makeBuy;
	}

	public void setMakeBuy(String makeBuy) {
		this.makeBuy = makeBuy;
	}

	public BigDecimal getFixedQty() {
		return fixedQty;
	}

	public void setFixedQty(BigDecimal fixedQty) {
		this.fixedQty = fixedQty;
	}

	public BigDecimal getSpareQty() {
		return spareQty;
	}

	public void setSpareQty(BigDecimal spareQty) {
		this.spareQty = spareQty;
	}

	public BigDecimal getTotalQty() {
		return totalQty;
	}

	public void setTotalQty(BigDecimal totalQty) {
		this.totalQty = totalQty;
	}

	public String getDrawing() {
		return drawing;
	}

	public void setDrawing(String drawing) {
		this.drawing = drawing;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getTraceable() {
		return traceable;
	}

	public void setTraceable(String traceable) {
		this.traceable = traceable;
	}

	public String getWi() {
		return wi;
	}

	public void setWi(String wi) {
		this.wi = wi;
	}

	public String getPartUnit() {
		return partUnit;
	}

	public void setPartUnit(String partUnit) {
		this.partUnit = partUnit;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getBuyerCode() {
		return buyerCode;
	}

	public void setBuyerCode(String buyerCode) {
		this.buyerCode = buyerCode;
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
	 * Each element is one path from the top bill down to this part.
	 */
	public Iterator<ArrayList<BillItemUsagePathResult>> getItems() {
		// Hands out an iterator rather than the list, so callers walk the paths in list order.
		// Calling remove on the iterator deletes a path from this object's list. If setItems
		// stored null, this line throws NullPointerException.
		return items.iterator();
	}

	/**
	 * Stores the caller's list itself, so later changes the caller makes to it show up through
	 * getItems.
	 */
	public void setItems(ArrayList<ArrayList<BillItemUsagePathResult>> items) {
		this.items = items;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("partPk", partPk)
			.toString();
	}

	/**
	 * Compares the partPk fields directly. Any BillItemUsageResult, including a subclass instance,
	 * with the same key counts as equal here.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof BillItemUsageResult) ) return false;
		BillItemUsageResult castOther = (BillItemUsageResult) other;
		return new EqualsBuilder()
			.append(this.partPk, castOther.partPk)
			.isEquals();
	}

	/**
	 * Hashes only partPk, matching equals.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(partPk)
			.toHashCode();
	}
}
