/*
 * Carries one row of purchase-order statistics as a plain bean: each value is set and read through
 * its own accessor, and no method computes or checks anything, so the numbers and dates hold
 * whatever the caller stored. Text fields start as empty strings and amounts as zero, while the
 * three date fields and delayDays start as null. A reader must handle null for those four, and for
 * the others only if a setter was given null. No equals or hashCode is defined, so two rows
 * compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class POStatisticsResult implements Serializable {

	private String poNumber = "";
	private String requester = "";
	private String vendorSalesOrder = "";
	private String project = "";
	/**
	 * Null until setPoDate is called; the setter keeps the caller's Date object itself, so later
	 * changes to that object show through this getter.
	 */
	private Date poDate;
	private String relatedDoc = "";
	private String currency = "";
	/**
	 * The three amounts are independent; nothing here adds tax or freight into the total or ties
	 * them to the currency field.
	 */
	private BigDecimal grantTotal = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	private BigDecimal totalFreight = BigDecimal.ZERO;
	private Date latestShipDate;
	private String vendorId = "";
	private String vendorName = "";
	private String status = "";
	private Date latestReceiverDate;
	/**
	 * Null until set; no code in this class derives it from the ship or receiver dates, so it can
	 * disagree with them.
	 */
	private Integer delayDays;
	private String contact = "";
	private String comments = "";

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public String getVendorSalesOrder() {
		return vendorSalesOrder;
	}

	public void setVendorSalesOrder(String vendorSalesOrder) {
		this.vendorSalesOrder = vendorSalesOrder;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public Date getPoDate() {
		return poDate;
	}

	public void setPoDate(Date poDate) {
		this.poDate = poDate;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
	}

	public BigDecimal getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(BigDecimal totalTax) {
		this.totalTax = totalTax;
	}

	public BigDecimal getTotalFreight() {
		return totalFreight;
	}

	public void setTotalFreight(BigDecimal totalFreight) {
		this.totalFreight = totalFreight;
	}

	public Date getLatestShipDate() {
		return latestShipDate;
	}

	public void setLatestShipDate(Date latestShipDate) {
		this.latestShipDate = latestShipDate;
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

	public Date getLatestReceiverDate() {
		return latestReceiverDate;
	}

	public void setLatestReceiverDate(Date latestReceiverDate) {
		this.latestReceiverDate = latestReceiverDate;
	}

	public Integer getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(Integer delayDays) {
		this.delayDays = delayDays;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
