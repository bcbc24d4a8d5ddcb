/*
 * Carries one row of order demand for a receiver: order and item number, part number, type and
 * source, unit, and the quantity demanded. It defines no equals or hashCode, so two rows compare
 * equal only when they are the same object.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderDemandForReceiverResult implements Serializable
{

	private String orderNumber = "";
	private String itemNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String unit = "";
	/**
	 * Starts at BigDecimal.ZERO rather than null, so a row with no demand set can still be summed
	 * or compared without a null check; the text fields likewise start as "".
	 */
	private BigDecimal demand = BigDecimal.ZERO;

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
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

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getDemand() {
		return demand;
	}

	public void setDemand(BigDecimal demand) {
		this.demand = demand;
	}
}
