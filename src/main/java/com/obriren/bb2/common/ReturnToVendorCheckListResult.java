/*
 * Holds one flat, serializable row of return-to-vendor header values: number, dates, vendor,
 * people, grand total, currency, project, PO, comments and status. It has no equals or hashCode,
 * so two rows with identical values are still distinct in a Set. Nothing here validates or derives
 * any value.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import java.math.BigDecimal;

public class ReturnToVendorCheckListResult implements Serializable {

	private String rtvNumber = "";
	/**
	 * rtvDate and dateRequired start null, while the strings start empty and grantTotal at
	 * BigDecimal.ZERO, so only the dates need a null check on a fresh row.
	 */
	private Date rtvDate;
	private String vendorId = "";
	private String buyer = "";
	private String requestor = "";
	private Date dateRequired;
	/**
	 * The stored amount is returned as is; currency is a separate field and is never applied to it
	 * here.
	 */
	private BigDecimal grantTotal = BigDecimal.ZERO;
	private String currency = "";
	private String project = "";
	private String po = "";
	private String comments = "";
	private String status = "";

	public String getRtvNumber() {
		return rtvNumber;
	}

	public void setRtvNumber(String rtvNumber) {
		this.rtvNumber = rtvNumber;
	}

	public Date getRtvDate() {
		return rtvDate;
	}

	public void setRtvDate(Date rtvDate) {
		this.rtvDate = rtvDate;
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

	public String getRequestor() {
		return requestor;
	}

	public void setRequestor(String requestor) {
		this.requestor = requestor;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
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

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getPo() {
		return po;
	}

	public void setPo(String po) {
		this.po = po;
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
