/*
 * Summarizes one part as plain properties: descriptive strings that start empty, and stock and
 * order quantities that start at BigDecimal.ZERO, so a new instance returns no nulls. Each
 * quantity is stored as given; the class computes none of them and keeps no relation between them.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class SalesOrderItemGroupByPartListResult implements Serializable
{
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	private String commodityCode = "";
	/**
	 * onhand, onOrder, onDemand and inSIP are separate figures set one by one; no code here adds
	 * or subtracts them to give an available amount.
	 */
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal onOrder = BigDecimal.ZERO;
	private BigDecimal onDemand = BigDecimal.ZERO;
	private BigDecimal inSIP = BigDecimal.ZERO;
	/**
	 * The two InSO values sit beside onDemand and inSIP as separate values; nothing here checks
	 * that each is at most its counterpart.
	 */
	private BigDecimal onDemandInSO = BigDecimal.ZERO;
	private BigDecimal inSIPInSO = BigDecimal.ZERO;
	/**
	 * notShippedQty and shippedQty are not tied together; setting one leaves the other unchanged,
	 * so their sum need not match any ordered total.
	 */
	private BigDecimal notShippedQty = BigDecimal.ZERO;
	private BigDecimal shippedQty = BigDecimal.ZERO;

	public SalesOrderItemGroupByPartListResult() {}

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

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	/**
	 * The getter name uses a lower-case h, so bean property binding sees the property as onhand,
	 * not onHand.
	 */
	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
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

	public BigDecimal getInSIP() {
		return inSIP;
	}

	public void setInSIP(BigDecimal inSIP) {
		this.inSIP = inSIP;
	}

	public BigDecimal getOnDemandInSO() {
		return onDemandInSO;
	}

	public void setOnDemandInSO(BigDecimal onDemandInSO) {
		this.onDemandInSO = onDemandInSO;
	}

	public BigDecimal getInSIPInSO() {
		return inSIPInSO;
	}

	public void setInSIPInSO(BigDecimal inSIPInSO) {
		this.inSIPInSO = inSIPInSO;
	}

	public BigDecimal getNotShippedQty() {
		return notShippedQty;
	}

	public void setNotShippedQty(BigDecimal notShippedQty) {
		this.notShippedQty = notShippedQty;
	}

	public BigDecimal getShippedQty() {
		return shippedQty;
	}

	public void setShippedQty(BigDecimal shippedQty) {
		this.shippedQty = shippedQty;
	}
}
