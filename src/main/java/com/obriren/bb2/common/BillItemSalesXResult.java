/*
 * Holds a flat record of one bill item with its part details, flags and prices, filled in by
 * calling each setter. It stands alone rather than extending the item-with-part-info result. It
 * declares no toString, equals or hashCode, so it prints and compares with Object's defaults.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class BillItemSalesXResult implements Serializable
{
	private String bill = "";
	private String partNumber = "";
	private String partType = "";
	private String rev = "";
	/**
	 * The two flags are primitive booleans, so they default to false and cannot be null. The
	 * matching values in the other result classes are strings.
	 */
	private boolean salesable;
	/**
	 * The item key has no default and stays null until setBillItemPk is called.
	 */
	private BillItemPK billItemPk;
	/**
	 * The quantity and the three prices start at BigDecimal.ZERO, and every text field starts as
	 * an empty string.
	 */
	private BigDecimal qty = BigDecimal.ZERO;
	private String makeBuy = "";
	private String hold = "";
	private String dwg = "";
	private String unit = "";
	private String description = "";
	private boolean sparePart;
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal averageCost = BigDecimal.ZERO;
	private BigDecimal standardCost = BigDecimal.ZERO;

	public BillItemSalesXResult() {}

	public String getBill() {
		return bill;
	}

	public void setBill(String bill) {
		this.bill = bill;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getRev() {
		return rev;
	}

	public void setRev(String rev) {
		this.rev = rev;
	}

	/**
	 * The boolean getters use the is-prefix, so bean-property tools see the properties as
	 * salesable and sparePart.
	 */
	public boolean isSalesable() {
		return salesable;
	}

	public void setSalesable(boolean salesable) {
		this.salesable = salesable;
	}

	/**
	 * Returns the stored key reference, not a copy, so changing its fields changes this result's
	 * key too.
	 */
	public BillItemPK getBillItemPk() {
		return billItemPk;
	}

	public void setBillItemPk(BillItemPK billItemPk) {
		this.billItemPk = billItemPk;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public String getMakeBuy() {
		return makeBuy;
	}

	public void setMakeBuy(String makeBuy) {
		this.makeBuy = makeBuy;
	}

	public String getHold() {
		return hold;
	}

	public void setHold(String hold) {
		this.hold = hold;
	}

	public String getDwg() {
		return dwg;
	}

	public void setDwg(String dwg) {
		this.dwg = dwg;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isSparePart() {
		return sparePart;
	}

	public void setSparePart(boolean sparePart) {
		this.sparePart = sparePart;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}
}
