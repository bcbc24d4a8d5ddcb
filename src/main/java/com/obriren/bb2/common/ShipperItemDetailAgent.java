/*
 * Holds one detail of a shipped item as plain bean properties: box position, stock location,
 * quantity, cost, where it was issued from, ncrNumber and a set of tracking log entries.
 * ShipperItemAgent reads these to total quantities, list locations and sum tracking quantities. It
 * does not override equals or hashCode, so details in a set compare by reference.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

public class ShipperItemDetailAgent implements Serializable
{

	/**
	 * boxNumber and ofBoxNumber are the only fields left null by default.
	 */
	private Integer boxNumber;
	private String locate = "";
	/**
	 * Defaults to zero, but the setter accepts null, which ShipperItemAgent then skips when
	 * totalling.
	 */
	private BigDecimal shippedQty = BigDecimal.ZERO;
	private BigDecimal cost = BigDecimal.ZERO;
	private Set<ReceiverItemTrackingLogAgent> trackingLog = new HashSet<ReceiverItemTrackingLogAgent>();
	private Integer ofBoxNumber;
	/**
	 * Left "" here. ShipperItemAgent.refresh replaces a null or blank value with "WAREHOUSE".
	 */
	private String issuedFrom = "";
	private String ncrNumber = "";

	public Integer getBoxNumber() {
		return boxNumber;
	}

	public void setBoxNumber(Integer boxNumber) {
		this.boxNumber = boxNumber;
	}

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public BigDecimal getShippedQty() {
		return shippedQty;
	}

	public void setShippedQty(BigDecimal shippedQty) {
		this.shippedQty = shippedQty;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public Set<ReceiverItemTrackingLogAgent> getTrackingLog() {
		return trackingLog;
	}

	public void setTrackingLog(Set<ReceiverItemTrackingLogAgent> trackingLog) {
		this.trackingLog = trackingLog;
	}

	public Integer getOfBoxNumber() {
		return ofBoxNumber;
	}

	public void setOfBoxNumber(Integer ofBoxNumber) {
		this.ofBoxNumber = ofBoxNumber;
	}

	public String getIssuedFrom() {
		return issuedFrom;
	}

	public void setIssuedFrom(String issuedFrom) {
		this.issuedFrom = issuedFrom;
	}

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
	}
}
