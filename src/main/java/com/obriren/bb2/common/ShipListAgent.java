/*
 * Gathers the choices for building a ship list. These are an owner, a description for the new
 * list, a date range, a by-ship-to flag, and four sets of customers, sales orders, vendors and
 * work centres. It only stores what callers put in; it has no checks, equality or text form.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class ShipListAgent implements Serializable {

	private String ownerName = "";
	private String newShipListDescription = "";
	/**
	 * Both dates are null until set, and nothing here ensures the start comes before the end.
	 */
	private Date startDate;
	private Date endDate;
	/**
	 * A primitive, so it is false until set and can never be null.
	 */
	private boolean byShipTOID;
	/**
	 * Each set starts empty rather than null, and the getters return the live set so callers can
	 * fill it in place. A setter swaps in the caller's own set, null included.
	 */
	private Set customerSet = new HashSet();
	private Set salesOrderSet = new HashSet();
	private Set vendorSet = new HashSet();
	private Set workCenterSet = new HashSet();

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getNewShipListDescription() {
		return newShipListDescription;
	}

	public void setNewShipListDescription(String newShipListDescription) {
		this.newShipListDescription = newShipListDescription;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public boolean isByShipTOID() {
		return byShipTOID;
	}

	public void setByShipTOID(boolean byShipTOID) {
		this.byShipTOID = byShipTOID;
	}

	public Set getCustomerSet() {
		return customerSet;
	}

	public void setCustomerSet(Set customerSet) {
		this.customerSet = customerSet;
	}

	public Set getSalesOrderSet() {
		return salesOrderSet;
	}

	public void setSalesOrderSet(Set salesOrderSet) {
		this.salesOrderSet = salesOrderSet;
	}

	public Set getVendorSet() {
		return vendorSet;
	}

	public void setVendorSet(Set vendorSet) {
		this.vendorSet = vendorSet;
	}

	public Set getWorkCenterSet() {
		return workCenterSet;
	}

	public void setWorkCenterSet(Set workCenterSet) {
		this.workCenterSet = workCenterSet;
	}
}
