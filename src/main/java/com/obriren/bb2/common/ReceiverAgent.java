/*
 * Holds one receipt's header with its set of receiver item agents and an illegal-setting reason.
 * The header covers the received and vendor dates, warehouse, vendor shipper and invoice
 * references, freight, order number and GL summary. Apart from accessors, its only logic is
 * refresh. Refresh walks the same set that getItems hands out, so items a caller adds through
 * getItems are included.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ReceiverAgent implements Serializable
{

	/**
	 * Date fields start null, string fields start as "" and freight starts at zero.
	 */
	private Date receivedDate;
	private String wareHouse = "";
	private String vendorShipperNumber = "";
	private Date vendorShipDate;
	private String vendorInvoice = "";
	private BigDecimal freight = BigDecimal.ZERO;
	/**
	 * Starts empty, not null, and a Set holds at most one null, so refresh drops at most one
	 * entry.
	 */
	private Set<ReceiverItemAgent> items = new HashSet();
	private Date vendorInvoiceDate;
	private String glSummary = "";
	private String orderNumber = "";
	private Reason illegalSettingReason;

	public Date getReceivedDate() {
		return receivedDate;
	}

	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
	}

	public String getWareHouse() {
		return wareHouse;
	}

	public void setWareHouse(String wareHouse) {
		this.wareHouse = wareHouse;
	}

	public String getVendorShipperNumber() {
		return vendorShipperNumber;
	}

	public void setVendorShipperNumber(String vendorShipperNumber) {
		this.vendorShipperNumber = vendorShipperNumber;
	}

	public Date getVendorShipDate() {
		return vendorShipDate;
	}

	public void setVendorShipDate(Date vendorShipDate) {
		this.vendorShipDate = vendorShipDate;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public BigDecimal getFreight() {
		return freight;
	}

	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}

	public Set<ReceiverItemAgent> getItems() {
		return items;
	}

	public void setItems(Set<ReceiverItemAgent> items) {
		this.items = items;
	}

	public Date getVendorInvoiceDate() {
		return vendorInvoiceDate;
	}

	public void setVendorInvoiceDate(Date vendorInvoiceDate) {
		this.vendorInvoiceDate = vendorInvoiceDate;
	}

	public String getGlSummary() {
		return glSummary;
	}

	public void setGlSummary(String glSummary) {
		this.glSummary = glSummary;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public Reason getIllegalSettingReason() {
		return illegalSettingReason;
	}

	public void setIllegalSettingReason(Reason illegalSettingReason) {
		this.illegalSettingReason = illegalSettingReason;
	}

	/**
	 * Drops null items and refreshes each remaining item.
	 */
	public void refresh() {
		// After setItems(null) this returns quietly instead of throwing a NullPointerException.
		if (items == null)
			return;
		for (Iterator it = items.iterator(); it.hasNext();) {
			ReceiverItemAgent item = (ReceiverItemAgent) it.next();
			if (item == null) {
				// Removing through the iterator is required, because items.remove here would make
				// the next it.next() throw ConcurrentModificationException.
				it.remove();
				continue;
			}
			// Items are refreshed in the set's iteration order, which a HashSet leaves
			// unspecified.
			item.refresh();
		}
	}
}
