/*
 * Holds one row of a work order list as a serializable bean with no logic: number, date, delivery,
 * status, priority, project, originator, vendor, change order and comments. Strings default to
 * empty and the two dates to null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderListResult implements Serializable {

	private String changeOrder = "";
	private String comments = "";
	private Date delivery;
	private String originator = "";
	private String priority = "";
	private String project = "";
	private String status = "";
	private String vendorId = "";
	private String vendorName = "";
	/**
	 * woDate and delivery are the only fields that start null.
	 */
	private Date woDate;
	private String woNumber = "";

	public WorkOrderListResult() {}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public Date getWoDate() {
		return woDate;
	}

	public void setWoDate(Date woDate) {
		this.woDate = woDate;
	}

	public String getWoNumber() {
		return woNumber;
	}

	public void setWoNumber(String woNumber) {
		this.woNumber = woNumber;
	}

	/**
	 * Prints only changeOrder, comments and delivery, so the printed form does not include the
	 * work order number, status or vendor.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("changeOrder", changeOrder)
			.append("comments", comments)
			.append("delivery", delivery)
			.toString();
	}
}
