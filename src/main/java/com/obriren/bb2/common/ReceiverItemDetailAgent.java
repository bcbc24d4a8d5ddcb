/*
 * Data holder for one destination row of a received item: where it went, how much, at what cost
 * and for which order, plus a set of tracking log entries. Each field starts non-null (WAREHOUSE,
 * zero quantity and cost, group flag true, item number 0, empty set), and the setters store
 * whatever they are given without checks. ReceiverItemAgent.refresh fills in isGroup and a blank
 * receivedTo, overwrites cost and sums receivedQty.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * There is no equals or hashCode override, so sets of these rows treat each instance as distinct
 * even when all fields match.
 */
public class ReceiverItemDetailAgent implements Serializable {
	/**
	 * getOneLocations lists a row's location only when this equals WAREHOUSE, ignoring case.
	 */
	private String receivedTo = "WAREHOUSE";
	/**
	 * Added into the parent's total and compared to zero, so a null here makes those calls throw.
	 */
	private BigDecimal receivedQty = BigDecimal.ZERO;
	private String location = "";
	private String toOrderNumber = "";
	private String toItemNumber = "";
	private String shipperNumber = "";
	/**
	 * Overwritten with the parent item's cost on every refresh.
	 */
	private BigDecimal cost = BigDecimal.ZERO;
	private Boolean isGroup = Boolean.TRUE;
	private Short itemNumber = (short)0;
	private Set<ReceiverItemTrackingLogAgent> trackingLog= new HashSet<ReceiverItemTrackingLogAgent>();
	
	
	public void setReceivedTo(String receivedTo) {
		this.receivedTo = receivedTo;
	}

	public void setReceivedQty(BigDecimal receivedQty) {
		this.receivedQty = receivedQty;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setToOrderNumber(String toOrderNumber) {
		this.toOrderNumber = toOrderNumber;
	}

	public void setToItemNumber(String toItemNumber) {
		this.toItemNumber = toItemNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public void setIsGroup(Boolean isGroup) {
		this.isGroup = isGroup;
	}

	public void setItemNumber(Short itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String getReceivedTo() {
		return receivedTo;
	}

	public BigDecimal getReceivedQty() {
		return receivedQty;
	}

	public String getLocation() {
		return location;
	}

	public String getToOrderNumber() {
		return toOrderNumber;
	}

	public String getToItemNumber() {
		return toItemNumber;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public Boolean getIsGroup() {
		return isGroup;
	}

	public Short getItemNumber() {
		return itemNumber;
	}

	public Set<ReceiverItemTrackingLogAgent> getTrackingLog() {
		return trackingLog;
	}

	public void setTrackingLog(
			Set<ReceiverItemTrackingLogAgent> trackingLog) {
		this.trackingLog = trackingLog;
	}
}
