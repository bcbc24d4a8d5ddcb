/*
 * Gathers a part's key, descriptive text, costs, vendor cost range, totals and its item set into
 * one serializable bean for a costed sales view of a bill. Each value is stored exactly as a
 * caller sets it; no field is computed from another, so the totals and missingItems agree with
 * items only if the caller fills them that way. Money fields start at BigDecimal.ZERO and text
 * fields at "". Only items, missingItems and partPk start as null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

public class BillSalesXResult implements Serializable
{
	/**
	 * Money fields default to BigDecimal.ZERO, so a value that was never set reads as zero, not
	 * null.
	 */
	private BigDecimal averageCost = BigDecimal.ZERO;
	private String description = "";
	private String dwg = "";
	private String hold = "";
	/**
	 * Null until setItems; nothing here checks it against missingItems or the totals.
	 */
	private Set items;
	private BigDecimal listPrice = BigDecimal.ZERO;
	/**
	 * An Integer, not an int, so it stays null until set and unboxing it without a check throws
	 * NullPointerException.
	 */
	private Integer missingItems;
	private PartPK partPk;
	private String rev = "";
	private String salesable = "";
	private BigDecimal standardCost = BigDecimal.ZERO;
	/**
	 * The three totals are plain stored values; the getters return whatever was last set, never a
	 * sum over items.
	 */
	private BigDecimal totalaverageCost = BigDecimal.ZERO;
	private BigDecimal totallistCost = BigDecimal.ZERO;
	private BigDecimal totalstandardCost = BigDecimal.ZERO;
	private String unit = "";
	/**
	 * The vendor cost range is stored as three independent values; nothing keeps lowest no greater
	 * than average or highest.
	 */
	private BigDecimal vendorAverageCost = BigDecimal.ZERO;
	private BigDecimal vendorHighestCost = BigDecimal.ZERO;
	private BigDecimal vendorLowestCost = BigDecimal.ZERO;

	/** default constructor */
	public BillSalesXResult() {}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDwg() {
		return dwg;
	}

	public void setDwg(String dwg) {
		this.dwg = dwg;
	}

	public String getHold() {
		return hold;
	}

	public void setHold(String hold) {
		this.hold = hold;
	}

	public Set getItems() {
		return items;
	}

	public void setItems(Set items) {
		this.items = items;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public Integer getMissingItems() {
		return missingItems;
	}

	public void setMissingItems(Integer missingItems) {
		this.missingItems = missingItems;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getRev() {
		return rev;
	}

	public void setRev(String rev) {
		this.rev = rev;
	}

	public String getSalesable() {
		return salesable;
	}

	public void setSalesable(String salesable) {
		this.salesable = salesable;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public BigDecimal getTotalaverageCost() {
		return totalaverageCost;
	}

	public void setTotalaverageCost(BigDecimal totalaverageCost) {
		this.totalaverageCost = totalaverageCost;
	}

	public BigDecimal getTotallistCost() {
		return totallistCost;
	}

	public void setTotallistCost(BigDecimal totallistCost) {
		this.totallistCost = totallistCost;
	}

	public BigDecimal getTotalstandardCost() {
		return totalstandardCost;
	}

	public void setTotalstandardCost(BigDecimal totalstandardCost) {
		this.totalstandardCost = totalstandardCost;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getVendorAverageCost() {
		return vendorAverageCost;
	}

	public void setVendorAverageCost(BigDecimal vendorAverageCost) {
		this.vendorAverageCost = vendorAverageCost;
	}

	public BigDecimal getVendorHighestCost() {
		return vendorHighestCost;
	}

	public void setVendorHighestCost(BigDecimal vendorHighestCost) {
		this.vendorHighestCost = vendorHighestCost;
	}

	public BigDecimal getVendorLowestCost() {
		return vendorLowestCost;
	}

	public void setVendorLowestCost(BigDecimal vendorLowestCost) {
		this.vendorLowestCost = vendorLowestCost;
	}

	/**
	 * Prints only averageCost, description, dwg and hold; the other fields do not appear in log
	 * output.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("averageCost", averageCost)
			.append("description", description)
			.append("dwg", dwg)
			.append("hold", hold)
			.toString();
	}
}
