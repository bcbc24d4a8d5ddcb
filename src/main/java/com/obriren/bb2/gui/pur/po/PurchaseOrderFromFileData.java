/*
 * Holds one purchase order read from a file: vendor, vendor sales order, currency and
 * related-document strings plus its item lines. Every string starts as "" and the item list starts
 * as an empty ArrayList. The getters return these exact objects.
 */
package com.obriren.bb2.gui.pur.po;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderFromFileData {
	
	private String vendorSalesOrder = "";
	
	private String vendorId = "";
	
	private String vendorName = "";
	
	private String currency = "";
	
	private String relatedDoc = "";
	
	/**
	 * getItems returns this same list, so callers can add lines directly; setItems replaces the
	 * reference and accepts null.
	 */
	private List<PurchaseOrderItemFromFileData> items = new ArrayList<PurchaseOrderItemFromFileData>();

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorSalesOrder() {
		return vendorSalesOrder;
	}

	public void setVendorSalesOrder(String vendorSalesOrder) {
		this.vendorSalesOrder = vendorSalesOrder;
	}

	public List<PurchaseOrderItemFromFileData> getItems() {
		return items;
	}

	public void setItems(List<PurchaseOrderItemFromFileData> items) {
		this.items = items;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}
	

}
