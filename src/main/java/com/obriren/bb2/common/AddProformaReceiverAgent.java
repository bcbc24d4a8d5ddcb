/*
 * Groups the item lines of one proforma receiver under a vendor id and a date, in a serializable
 * bean that a caller fills and passes on.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddProformaReceiverAgent implements Serializable {

	private String vendorId = "";
	private Date prDate;
	/**
	 * Starts as an empty list that getItems returns by reference, so callers can add items without
	 * calling setItems; setItems replaces the whole list.
	 */
	private List<AddProformaReceiverItemAgent> items = new ArrayList<AddProformaReceiverItemAgent>();

	public AddProformaReceiverAgent() {
	}

	public AddProformaReceiverAgent(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public Date getPrDate() {
		return prDate;
	}

	public void setPrDate(Date prDate) {
		this.prDate = prDate;
	}

	public List<AddProformaReceiverItemAgent> getItems() {
		return items;
	}

	public void setItems(List<AddProformaReceiverItemAgent> items) {
		this.items = items;
	}
}
