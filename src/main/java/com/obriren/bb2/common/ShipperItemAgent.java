/*
 * Collects the detail lines of one shipped item and derives views from them. refresh cleans the
 * detail set and recomputes totalShippedQty, getOneLocations builds a display string of warehouse
 * locations, and getTrackingLog sums tracking quantities across details. totalShippedQty is stored
 * rather than computed on read, so it matches the details only as of the last refresh. Equality
 * and hashing use itemNumber alone.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ShipperItemAgent implements Serializable
{

	private String comment = "";
	/**
	 * Holds ShipperItemDetailAgent objects, which do not override equals or hashCode, so two
	 * details with identical fields stay separate entries. The setter keeps the caller's set and
	 * the getter returns the live set, so edits through either side change this agent.
	 */
	private Set<ShipperItemDetailAgent> shipperItemDetails = new HashSet();
	private String serial = "";
	private String shipperNumber = "";
	private String itemNumber = "";
	/**
	 * Only refresh recalculates this from the details. Adding or editing a detail leaves it stale
	 * until refresh runs again.
	 */
	private BigDecimal totalShippedQty = BigDecimal.ZERO;
	private BigDecimal avgCost = BigDecimal.ZERO;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Set<ShipperItemDetailAgent> getShipperItemDetails() {
		return shipperItemDetails;
	}

	public void setShipperItemDetails(Set<ShipperItemDetailAgent> shipperItemDetails) {
		this.shipperItemDetails = shipperItemDetails;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public BigDecimal getTotalShippedQty() {
		return totalShippedQty;
	}

	public void setTotalShippedQty(BigDecimal totalShippedQty) {
		this.totalShippedQty = totalShippedQty;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	/**
	 * Drops null details, gives a blank issued-from the default WAREHOUSE, and recomputes the
	 * total shipped quantity from the details.
	 */
	public void refresh() {
		BigDecimal totalQty = BigDecimal.ZERO;
		if (shipperItemDetails != null) {
			for (Iterator it = shipperItemDetails.iterator(); it.hasNext();) {
				ShipperItemDetailAgent detail = (ShipperItemDetailAgent) it.next();
				if (detail == null) {
					// Removes through the iterator, because removing through the set mid-loop
					// would make the next step throw ConcurrentModificationException.
					it.remove();
					continue;
				}
				// A value of only spaces counts as blank too, so "  " becomes "WAREHOUSE".
				if (detail.getIssuedFrom() == null || detail.getIssuedFrom().trim().equals(""))
					detail.setIssuedFrom("WAREHOUSE");
				// A detail with a null quantity is skipped, so details of 2, null and 3 give a
				// total of 5.
				if (detail.getShippedQty() != null)
					totalQty = totalQty.add(detail.getShippedQty());
			}
		}
		this.totalShippedQty = totalQty;
	}

	/**
	 * Joins the locations of WAREHOUSE details that ship a nonzero quantity with " / ", as in
	 * "A1 / B2".
	 */
	public String getOneLocations() {
		String locations = "";
		if (shipperItemDetails == null)
			return locations;
		for (Iterator it = shipperItemDetails.iterator(); it.hasNext();) {
			ShipperItemDetailAgent detail = (ShipperItemDetailAgent) it.next();
			// compareTo is used so that a zero at any scale, such as 0.00, is skipped. Negative
			// quantities are kept.
			if (detail == null || detail.getShippedQty() == null || detail.getShippedQty().compareTo(BigDecimal.ZERO) == 0)
				continue;
			// Matches "WAREHOUSE" in any letter case. The result follows HashSet order, which is
			// not defined, and repeats a location once per matching detail, so two details at A1
			// give "A1 / A1".
			if ("WAREHOUSE".equalsIgnoreCase(detail.getIssuedFrom()) && detail.getLocate() != null) {
				locations += locations.equals("") ? detail.getLocate() : " / " + detail.getLocate();
			}
		}
		return locations;
	}

	/**
	 * The quantity picked per tracking number over all details.
	 */
	public HashMap<String, BigDecimal> getTrackingLog() {
		HashMap<String, BigDecimal> result = new HashMap<String, BigDecimal>();
		if (shipperItemDetails == null)
			return result;
		for (Iterator it = shipperItemDetails.iterator(); it.hasNext();) {
			ShipperItemDetailAgent detail = (ShipperItemDetailAgent) it.next();
			if (detail == null || detail.getTrackingLog() == null)
				continue;
			for (ReceiverItemTrackingLogAgent log : detail.getTrackingLog()) {
				if (log == null || log.getTrackingNumber() == null)
					continue;
				// A null quantity still creates an entry: logs T1:2, T1:3 and T2:null give {T1=5,
				// T2=0}. The map is new on every call, so editing it leaves the agent untouched.
				BigDecimal qty = log.getQty() == null ? BigDecimal.ZERO : log.getQty();
				BigDecimal old = result.get(log.getTrackingNumber());
				result.put(log.getTrackingNumber(), old == null ? qty : old.add(qty));
			}
		}
		return result;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("itemNumber", getItemNumber())
			.toString();
	}

	/**
	 * Has no same-reference shortcut and returns false for null and other types. shipperNumber is
	 * not compared, so agents for the same item on different shippers are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ShipperItemAgent)) return false;
		ShipperItemAgent castOther = (ShipperItemAgent) other;
		return new EqualsBuilder()
			.append(this.getItemNumber(), castOther.getItemNumber())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getItemNumber())
			.toHashCode();
	}
}
