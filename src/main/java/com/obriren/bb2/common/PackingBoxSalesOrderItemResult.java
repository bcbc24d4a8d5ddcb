/*
 * Reports a sales order item as it appears for packing: part data, status text, several quantities
 * and a per-location quantity map. The scalar quantities are plain stored values. The map is
 * filled through put, which sums repeated locations, and read back through getQty(String) and
 * getLocations. No method links the two, so the qty field is never recomputed from the map.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class PackingBoxSalesOrderItemResult implements Serializable
{

	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	private BigDecimal ptSipQty = BigDecimal.ZERO;
	private BigDecimal qty = BigDecimal.ZERO;
	private String revision = "";
	private String salesOrderNumber = "";
	private String salesOrderItemNumber = "";
	private String shippingStatus = "";
	private BigDecimal shipQty = BigDecimal.ZERO;
	private BigDecimal shortQty = BigDecimal.ZERO;
	private BigDecimal sipQty = BigDecimal.ZERO;
	private String status = "";
	private String ptOnhand = "";
	/**
	 * LinkedHashMap keeps locations in the order they were first put; a later put to a known
	 * location changes its value but not its place.
	 */
	private LinkedHashMap<String, BigDecimal> locationQtys = new LinkedHashMap<String, BigDecimal>();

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

	public BigDecimal getPtSipQty() {
		return ptSipQty;
	}

	public void setPtSipQty(BigDecimal ptSipQty) {
		this.ptSipQty = ptSipQty;
	}

	/**
	 * Returns the stored qty field, not a total of locationQtys; the one-argument getQty reads the
	 * map instead.
	 */
	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getSalesOrderItemNumber() {
		return salesOrderItemNumber;
	}

	public void setSalesOrderItemNumber(String salesOrderItemNumber) {
		this.salesOrderItemNumber = salesOrderItemNumber;
	}

	public String getShippingStatus() {
		return shippingStatus;
	}

	public void setShippingStatus(String shippingStatus) {
		this.shippingStatus = shippingStatus;
	}

	public BigDecimal getShipQty() {
		return shipQty;
	}

	public void setShipQty(BigDecimal shipQty) {
		this.shipQty = shipQty;
	}

	public BigDecimal getShortQty() {
		return shortQty;
	}

	public void setShortQty(BigDecimal shortQty) {
		this.shortQty = shortQty;
	}

	public BigDecimal getSipQty() {
		return sipQty;
	}

	public void setSipQty(BigDecimal sipQty) {
		this.sipQty = sipQty;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPtOnhand() {
		return ptOnhand;
	}

	public void setPtOnhand(String ptOnhand) {
		this.ptOnhand = ptOnhand;
	}

	public LinkedHashMap<String, BigDecimal> getLocationQtys() {
		return locationQtys;
	}

	/**
	 * Replaces the map that put, getQty(String) and getLocations use; after setLocationQtys(null)
	 * each of those calls throws NullPointerException.
	 */
	public void setLocationQtys(LinkedHashMap<String, BigDecimal> locationQtys) {
		this.locationQtys = locationQtys;
	}

	/**
	 * Adds qty to what the location already holds; a location not held yet starts at qty.
	 */
	public void put(String location, BigDecimal qty) {
		BigDecimal old = locationQtys.get(location);
		// For example, put("A", 2) then put("A", 3) leaves A at 5. A null qty for a new location
		// is stored as null, while a null qty for a known location throws from add.
		locationQtys.put(location, old == null ? qty : old.add(qty));
	}

	/**
	 * The quantity held at the location, zero when none.
	 */
	public BigDecimal getQty(String location) {
		BigDecimal qty = locationQtys.get(location);
		// A location stored with a null quantity also reads as zero here, the same as one never
		// put.
		return qty == null ? BigDecimal.ZERO : qty;
	}

	/**
	 * The locations, in the order they were first put.
	 */
	public Iterator getLocations() {
		// The iterator runs over the map's live key set, so calling remove on it drops that
		// location and its quantity from the map.
		return locationQtys.keySet().iterator();
	}
}
