/*
 * Serializable row holding summary fields of one request for quote for a check list: number,
 * dates, vendor, buyer, requester, total with currency, project, priority, comments and status. It
 * defines no equals or hashCode, so two rows are equal only if they are the same object.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import java.math.BigDecimal;

public class RequestForQuoteCheckListResult implements Serializable {

	private String rfqNumber = "";
	/**
	 * Both Date fields, rfqDate and pleaseRespondBy, start null, unlike the string fields, which
	 * start empty.
	 */
	private Date rfqDate;
	private String vendorId = "";
	private String buyer = "";
	private String requester = "";
	private Date pleaseRespondBy;
	/**
	 * Starts at BigDecimal.ZERO, so a row whose total was never set still returns a usable amount;
	 * the setter accepts null.
	 */
	private BigDecimal grantTotal = BigDecimal.ZERO;
	private String currency = "";
	private String projectName = "";
	private String priority = "";
	private String comments = "";
	/**
	 * Each string field starts as an empty string, so its getter returns non-null until a setter
	 * passes null.
	 */
	private String status = "";

	public String getRfqNumber() {
		return rfqNumber;
	}

	public void setRfqNumber(String rfqNumber) {
		this.rfqNumber = rfqNumber;
	}

	public Date getRfqDate() {
		return rfqDate;
	}

	public void setRfqDate(Date rfqDate) {
		this.rfqDate = rfqDate;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public Date getPleaseRespondBy() {
		return pleaseRespondBy;
	}

	public void setPleaseRespondBy(Date pleaseRespondBy) {
		this.pleaseRespondBy = pleaseRespondBy;
	}

	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
