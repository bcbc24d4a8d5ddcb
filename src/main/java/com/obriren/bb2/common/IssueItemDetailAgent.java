/*
 * Carries one issue of an item: the locate it came from, the quantity and cost issued, issuedFrom
 * and the tracking log entries tied to it. Fields start as empty strings, zero amounts and an
 * empty set, not null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

public class IssueItemDetailAgent implements Serializable
{

	private String locate = "";
	private BigDecimal issuedQty = BigDecimal.ZERO;
	private BigDecimal cost = BigDecimal.ZERO;
	/**
	 * As a HashSet, it keeps entries that the element type's equals treats as the same only once.
	 * The getter returns this live set, and the setter replaces it outright.
	 */
	private Set<ReceiverItemTrackingLogAgent> trackingLog = new HashSet<ReceiverItemTrackingLogAgent>();
	private String issuedFrom = "";

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public BigDecimal getIssuedQty() {
		return issuedQty;
	}

	public void setIssuedQty(BigDecimal issuedQty) {
		this.issuedQty = issuedQty;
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

	public String getIssuedFrom() {
		return issuedFrom;
	}

	public void setIssuedFrom(String issuedFrom) {
		this.issuedFrom = issuedFrom;
	}
}
