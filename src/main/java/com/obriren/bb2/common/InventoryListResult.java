/*
 * One row of an inventory listing for a BB2Part. It holds on-hand, quantities in other buckets,
 * order and demand figures, costs and prices, limits, last movement dates and descriptive codes.
 * Amounts start at zero, strings empty, and the part and dates null. Every value is stored as
 * given; nothing here computes one field from others.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class InventoryListResult implements Serializable
{

	/**
	 * cost, standardCost and listPrice are three separate values, and setting one leaves the
	 * others unchanged.
	 */
	private BigDecimal cost = BigDecimal.ZERO;
	private String description = "";
	/**
	 * inWip, inSip, inQa and onLoan are separate buckets beside onhand, each starting at zero.
	 */
	private BigDecimal inWip = BigDecimal.ZERO;
	private String location = "";
	private BigDecimal onhand = BigDecimal.ZERO;
	private BB2Part part;
	private String commodityCode = "";
	/**
	 * Both dates stay null until set, so display code must handle null.
	 */
	private Date lastInDate;
	private Date lastOutDate;
	private String buyercode = "";
	/**
	 * Both limits start at zero, and the class does not check that minQty is at most maxQty, so a
	 * row with min 5 and max 0 can be held.
	 */
	private BigDecimal minQty = BigDecimal.ZERO;
	private BigDecimal maxQty = BigDecimal.ZERO;
	/**
	 * All amounts here are BigDecimal. Compare them with compareTo, since
	 * BigDecimal.ZERO.equals(new BigDecimal("0.00")) is false.
	 */
	private BigDecimal standardCost = BigDecimal.ZERO;
	/**
	 * onOrder and onDemand are independent figures; neither is netted against onhand here.
	 */
	private BigDecimal onOrder = BigDecimal.ZERO;
	private BigDecimal onDemand = BigDecimal.ZERO;
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal inSip = BigDecimal.ZERO;
	private BigDecimal inQa = BigDecimal.ZERO;
	/**
	 * Stored as given and never updated when onhand or the bucket quantities change.
	 */
	private BigDecimal totalInventory = BigDecimal.ZERO;
	private String modelNumber = "";
	private BigDecimal onLoan = BigDecimal.ZERO;

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getInWip() {
		return inWip;
	}

	public void setInWip(BigDecimal inWip) {
		this.inWip = inWip;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public Date getLastInDate() {
		return lastInDate;
	}

	public void setLastInDate(Date lastInDate) {
		this.lastInDate = lastInDate;
	}

	public Date getLastOutDate() {
		return lastOutDate;
	}

	public void setLastOutDate(Date lastOutDate) {
		this.lastOutDate = lastOutDate;
	}

	public String getBuyercode() {
		return buyercode;
	}

	public void setBuyercode(String buyercode) {
		this.buyercode = buyercode;
	}

	public BigDecimal getMinQty() {
		return minQty;
	}

	public void setMinQty(BigDecimal minQty) {
		this.minQty = minQty;
	}

	public BigDecimal getMaxQty() {
		return maxQty;
	}

	public void setMaxQty(BigDecimal maxQty) {
		this.maxQty = maxQty;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public BigDecimal getOnOrder() {
		return onOrder;
	}

	public void setOnOrder(BigDecimal onOrder) {
		this.onOrder = onOrder;
	}

	public BigDecimal getOnDemand() {
		return onDemand;
	}

	public void setOnDemand(BigDecimal onDemand) {
		this.onDemand = onDemand;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getInSip() {
		return inSip;
	}

	public void setInSip(BigDecimal inSip) {
		this.inSip = inSip;
	}

	public BigDecimal getInQa() {
		return inQa;
	}

	public void setInQa(BigDecimal inQa) {
		this.inQa = inQa;
	}

	public BigDecimal getTotalInventory() {
		return totalInventory;
	}

	public void setTotalInventory(BigDecimal totalInventory) {
		this.totalInventory = totalInventory;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public BigDecimal getOnLoan() {
		return onLoan;
	}

	public void setOnLoan(BigDecimal onLoan) {
		this.onLoan = onLoan;
	}
}
