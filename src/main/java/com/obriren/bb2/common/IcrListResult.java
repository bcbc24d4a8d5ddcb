/*
 * A flat row for a list of inspection conformance reports: number, date, purchase and work order,
 * vendor id and name, status, closed-out date and comments. It holds data only, with no equals or
 * hashCode, so two rows with the same report number are still different objects in a set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

/**
 * A row of the inspection conformance report lists.
 */
public class IcrListResult implements Serializable
{
	private String icrNumber = "";
	/**
	 * Starts as null, while the string fields start empty.
	 */
	private Date icrDate;
	private String purchaseOrder = "";
	private String workOrder = "";
	private String vendorId = "";
	private String vendorName = "";
	/**
	 * A free string that nothing here links to closedOutDate.
	 */
	private String status = "";
	/**
	 * Stays null unless a caller sets it. A report can carry any status with or without this date.
	 */
	private Date closedOutDate;
	private String comments = "";

	public String getIcrNumber() {
		return icrNumber;
	}

	public void setIcrNumber(String icrNumber) {
		this.icrNumber = icrNumber;
	}

	public Date getIcrDate() {
		return icrDate;
	}

	public void setIcrDate(Date icrDate) {
		this.icrDate = icrDate;
	}

	public String getPurchaseOrder() {
		return purchaseOrder;
	}

	public void setPurchaseOrder(String purchaseOrder) {
		this.purchaseOrder = purchaseOrder;
	}

	public String getWorkOrder() {
		return workOrder;
	}

	public void setWorkOrder(String workOrder) {
		this.workOrder = workOrder;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getClosedOutDate() {
		return closedOutDate;
	}

	public void setClosedOutDate(Date closedOutDate) {
		this.closedOutDate = closedOutDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

}
