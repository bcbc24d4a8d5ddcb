/*
 * Collects what is entered to ship one receipt: freight, vendor invoice and shipper references,
 * warehouse, received date, three receive-all flags and an order number. It also keeps per-item
 * maps of location, serial and shipper number, each keyed by item number. The per-item getters
 * turn a missing entry into "", so callers need no null checks.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

public class ReceiverShipAgent implements Serializable
{

	private BigDecimal freight = BigDecimal.ZERO;
	private String vendorInvoice = "";
	private Date vendorInvoiceDate;
	private String vendorShipperNumber = "";
	private String wareHouse = "";
	private Date receivedDate;
	/**
	 * The three flags are Boolean objects left null until set, so a caller that unboxes one to
	 * boolean before it is set gets a NullPointerException.
	 */
	private Boolean receiveAll;
	private Boolean receiveAllSo;
	private Boolean receiveAllWo;
	private String orderNumber = "";
	/**
	 * Each map is keyed by item number; HashMap accepts a null key, and a second put for the same
	 * item replaces the earlier value.
	 */
	private HashMap<String, String> locations = new HashMap<String, String>();
	private HashMap<String, String> serials = new HashMap<String, String>();
	private HashMap<String, String> shipperNumbers = new HashMap<String, String>();

	public BigDecimal getFreight() {
		return freight;
	}

	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public Date getVendorInvoiceDate() {
		return vendorInvoiceDate;
	}

	public void setVendorInvoiceDate(Date vendorInvoiceDate) {
		this.vendorInvoiceDate = vendorInvoiceDate;
	}

	public String getVendorShipperNumber() {
		return vendorShipperNumber;
	}

	public void setVendorShipperNumber(String vendorShipperNumber) {
		this.vendorShipperNumber = vendorShipperNumber;
	}

	public String getWareHouse() {
		return wareHouse;
	}

	public void setWareHouse(String wareHouse) {
		this.wareHouse = wareHouse;
	}

	public Date getReceivedDate() {
		return receivedDate;
	}

	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
	}

	public Boolean getReceiveAll() {
		return receiveAll;
	}

	public void setReceiveAll(Boolean receiveAll) {
		this.receiveAll = receiveAll;
	}

	public Boolean getReceiveAllSo() {
		return receiveAllSo;
	}

	public void setReceiveAllSo(Boolean receiveAllSo) {
		this.receiveAllSo = receiveAllSo;
	}

	public Boolean getReceiveAllWo() {
		return receiveAllWo;
	}

	public void setReceiveAllWo(Boolean receiveAllWo) {
		this.receiveAllWo = receiveAllWo;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	/**
	 * Keeps the receiving location of the purchase order item (the name is spelled as callers use
	 * it).
	 */
	public void setLoction(String itemNumber, String location) {
		// Example: setLoction("3", "A1") followed by getLocation("3") gives "A1", while
		// getLocation("4") gives "".
		locations.put(itemNumber, location);
	}

	/**
	 * The receiving location of the purchase order item, "" when none was set.
	 */
	public String getLocation(String itemNumber) {
		String location = locations.get(itemNumber);
		// A key stored with a null value also comes back as "", so "never set" and "set to null"
		// cannot be told apart here.
		return location == null ? "" : location;
	}

	public void setSerial(String itemNumber, String serial) {
		// As with setLoction, a later call for the same item number overwrites the earlier serial.
		serials.put(itemNumber, serial);
	}

	/**
	 * The serial number received for the purchase order item, "" when none was set.
	 */
	public String getSerial(String itemNumber) {
		String serial = serials.get(itemNumber);
		return serial == null ? "" : serial;
	}

	/**
	 * The shipper the purchase order item ships out on, "" when none is known.
	 */
	public String getShipperNumber(String itemNumber) {
		String shipperNumber = shipperNumbers.get(itemNumber);
		return shipperNumber == null ? "" : shipperNumber;
	}
}
