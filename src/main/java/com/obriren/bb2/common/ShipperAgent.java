/*
 * Gathers the shipping details for one order: freight amount, carrier, rate code, gross weight,
 * tracking, ship-via and a set of item agents. refresh walks the item set, removes null entries
 * and asks each remaining item to refresh itself.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ShipperAgent implements Serializable
{

	private BigDecimal arFreight = BigDecimal.ZERO;
	private String carrier = "";
	private String freightRateCode = "";
	/**
	 * Kept as text, not a number, so no arithmetic or unit is applied here.
	 */
	private String grossWeight = "";
	private String tracking = "";
	private Set items = new HashSet();
	private String shipVia = "";
	private String orderNumber = "";

	public BigDecimal getArFreight() {
		return arFreight;
	}

	public void setArFreight(BigDecimal arFreight) {
		this.arFreight = arFreight;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public String getFreightRateCode() {
		return freightRateCode;
	}

	public void setFreightRateCode(String freightRateCode) {
		this.freightRateCode = freightRateCode;
	}

	public String getGrossWeight() {
		return grossWeight;
	}

	public void setGrossWeight(String grossWeight) {
		this.grossWeight = grossWeight;
	}

	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking;
	}

	public Set getItems() {
		return items;
	}

	public void setItems(Set items) {
		this.items = items;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	/**
	 * Drops null items and refreshes each remaining item.
	 */
	public void refresh() {
		// If setItems has replaced the set with null, refresh does nothing.
		if (items == null)
			return;
		// Walks with the iterator directly so that nulls can be removed mid-walk. Calling
		// items.remove inside the loop would make a HashSet iterator throw
		// ConcurrentModificationException on the next step.
		for (Iterator it = items.iterator(); it.hasNext();) {
			// Every non-null member must be a ShipperItemAgent. Otherwise the cast throws
			// ClassCastException and the later items are not refreshed.
			ShipperItemAgent item = (ShipperItemAgent) it.next();
			if (item == null) {
				// A HashSet holds at most one null, so for the default set this runs at most once.
				// A set passed to setItems whose iterator does not support remove throws here.
				it.remove();
				continue;
			}
			item.refresh();
		}
	}
}
