/*
 * Pairs one inspection conformance report item with vendor, order and last-change fields stored
 * alongside it. There is no equals or hashCode override, so two instances are equal only if they
 * are the same object.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * An inspection conformance report item with the report's order and vendor.
 */
public class InspectionConformanceReportItemInfo implements Serializable
{
	/**
	 * Starts null while every string field starts empty, so only this field needs a null check
	 * before use.
	 */
	private InspectionConformanceReportItemVO item;
	private String lastChangeUser = "";
	/**
	 * These strings are stored separately from item, and nothing in this class keeps them
	 * consistent with it.
	 */
	private String purchaseOrder = "";
	private String vendorId = "";
	private String vendorName = "";
	private String workOrder = "";

	public InspectionConformanceReportItemVO getItem() {
		return item;
	}

	public void setItem(InspectionConformanceReportItemVO item) {
		this.item = item;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getPurchaseOrder() {
		return purchaseOrder;
	}

	public void setPurchaseOrder(String purchaseOrder) {
		this.purchaseOrder = purchaseOrder;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getWorkOrder() {
		return workOrder;
	}

	public void setWorkOrder(String workOrder) {
		this.workOrder = workOrder;
	}

}
