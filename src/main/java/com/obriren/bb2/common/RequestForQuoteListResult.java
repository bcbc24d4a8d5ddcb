/*
 * Serializable row for a list of requests for quote. It holds the number, the vendor id and name,
 * buyer, project, status, three dates and comments. It defines no equals or hashCode, so rows
 * compare by object identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

public class RequestForQuoteListResult implements Serializable {

	private String rfqNumber = "";
	private String vendorId = "";
	/**
	 * Carried alongside vendorId so a list can show the name without a second lookup; nothing here
	 * keeps the two in step.
	 */
	private String vendorName = "";
	private String buyer = "";
	private String project = "";
	private String status = "";
	/**
	 * rfqDate, respondDate and delivery start null, while every string field starts empty.
	 */
	private Date rfqDate;
	private Date respondDate;
	private Date delivery;
	/**
	 * Empty by default, so the getter returns non-null until the setter is given null.
	 */
	private String comments = "";

	public String getRfqNumber() {
		return rfqNumber;
	}

	public void setRfqNumber(String rfqNumber) {
		this.rfqNumber = rfqNumber;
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

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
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

	public Date getRfqDate() {
		return rfqDate;
	}

	public void setRfqDate(Date rfqDate) {
		this.rfqDate = rfqDate;
	}

	public Date getRespondDate() {
		return respondDate;
	}

	public void setRespondDate(Date respondDate) {
		this.respondDate = respondDate;
	}

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
