package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Quantities of one sales order item in one packing box, kept per location.
 */
public class PackingBoxSalesOrderItemAgent implements Serializable
{

	private PackingBoxPK packingBoxPk;
	private SalesOrderItemPK soItemPk;
	private LinkedHashMap<String, BigDecimal> locationQtys = new LinkedHashMap<String, BigDecimal>();

	public PackingBoxPK getPackingBoxPk() {
		return packingBoxPk;
	}

	public void setPackingBoxPk(PackingBoxPK packingBoxPk) {
		this.packingBoxPk = packingBoxPk;
	}

	public SalesOrderItemPK getSoItemPk() {
		return soItemPk;
	}

	public void setSoItemPk(SalesOrderItemPK soItemPk) {
		this.soItemPk = soItemPk;
	}

	public LinkedHashMap<String, BigDecimal> getLocationQtys() {
		return locationQtys;
	}

	public void setLocationQtys(LinkedHashMap<String, BigDecimal> locationQtys) {
		this.locationQtys = locationQtys;
	}

	/**
	 * Adds qty to what the location already holds; a location not held yet starts at qty.
	 */
	public void put(String location, BigDecimal qty) {
		BigDecimal old = locationQtys.get(location);
		// Adds to an existing location rather than replacing it. For example, put("A", 2) then
		// put("A", 3) holds 5. A null qty is stored for a new location, but it throws when added
		// to an existing one.
		locationQtys.put(location, old == null ? qty : old.add(qty));
	}

	/**
	 * The quantity held at the location, zero when none.
	 */
	public BigDecimal getQty(String location) {
		BigDecimal qty = locationQtys.get(location);
		return qty == null ? BigDecimal.ZERO : qty;
	}

	/**
	 * The locations, in the order they were first put.
	 */
	public Iterator getLocations() {
		// Iterates over the live key set, so removing through the iterator removes the location
		// from the map.
		return locationQtys.keySet().iterator();
	}
	/**
	 * The total quantity over all locations.
	 */
	public BigDecimal getQty() {
		BigDecimal total = BigDecimal.ZERO;
		// Skips null quantities, which put can store. For example, {A: 2, B: 3} gives 5, and an
		// empty map gives zero.
		for (BigDecimal qty : locationQtys.values()) {
			if (qty != null)
				total = total.add(qty);
		}
		return total;
	}
}
