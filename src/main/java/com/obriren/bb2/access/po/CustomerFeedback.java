/*
 * Holds one customer feedback report: the customer and ship-to it concerns, references to the
 * original invoice, orders and part, a status, a set of item objects, and who changed it last and
 * when. Text fields start as empty strings, dates as null and the item set as an empty HashSet.
 * Equality, hashing and the string form use feedbackNumber alone, so two reports with the same
 * number count as one in a hash-based collection regardless of any other field.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CustomerFeedback extends PO implements Serializable {

	/**
	 * Key field. It starts as an empty string, so every new instance equals every other new
	 * instance until a number is set.
	 */
	private String feedbackNumber = "";
	private String customerId = "";
	private String shipToId = "";
	private String email = "";
	private String reportedBy = "";
	/**
	 * Null until set; unlike the string fields, the dates have no empty default.
	 */
	private Date contactDate;
	/**
	 * Stored as plain text; no object reference to an incident is kept here.
	 */
	private String customerServiceIncidentNumber = "";
	/**
	 * The original invoice, sales order, work order and purchase order are each kept as separate
	 * strings, with invoiceDate stored beside the invoice number.
	 */
	private String originalInvoiceNumber = "";
	private Date invoiceDate;
	private String originalSalesOrderNumber = "";
	private String originalWorkOrderNumber = "";
	private String purchaseOrderNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String partDescription = "";
	private String comments = "";
	/**
	 * Free text; this class enforces no allowed values.
	 */
	private String status = "";
	/**
	 * Raw-typed set that starts empty. The getter returns this live instance, so callers adding
	 * items modify the report directly, while the setter may replace it with any set or with null.
	 */
	private Set feedbackItems = new HashSet();
	/**
	 * Both audit fields are plain values the caller must set; nothing here updates them when
	 * another setter runs.
	 */
	private String lastChangeUser = "";
	private Date lastChangeDate;

	public String getFeedbackNumber() {
		return feedbackNumber;
	}

	public void setFeedbackNumber(String feedbackNumber) {
		this.feedbackNumber = feedbackNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getReportedBy() {
		return reportedBy;
	}

	public void setReportedBy(String reportedBy) {
		this.reportedBy = reportedBy;
	}

	public Date getContactDate() {
		return contactDate;
	}

	public void setContactDate(Date contactDate) {
		this.contactDate = contactDate;
	}

	public String getCustomerServiceIncidentNumber() {
		return customerServiceIncidentNumber;
	}

	public void setCustomerServiceIncidentNumber(String customerServiceIncidentNumber) {
		this.customerServiceIncidentNumber = customerServiceIncidentNumber;
	}

	public String getOriginalInvoiceNumber() {
		return originalInvoiceNumber;
	}

	public void setOriginalInvoiceNumber(String originalInvoiceNumber) {
		this.originalInvoiceNumber = originalInvoiceNumber;
	}

	public Date getInvoiceDate() {
		return invoiceDate;
	}

	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	public String getOriginalSalesOrderNumber() {
		return originalSalesOrderNumber;
	}

	public void setOriginalSalesOrderNumber(String originalSalesOrderNumber) {
		this.originalSalesOrderNumber = originalSalesOrderNumber;
	}

	public String getOriginalWorkOrderNumber() {
		return originalWorkOrderNumber;
	}

	public void setOriginalWorkOrderNumber(String originalWorkOrderNumber) {
		this.originalWorkOrderNumber = originalWorkOrderNumber;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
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

	public Set getFeedbackItems() {
		return feedbackItems;
	}

	public void setFeedbackItems(Set feedbackItems) {
		this.feedbackItems = feedbackItems;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("feedbackNumber", getFeedbackNumber())
			.toString();
	}

	/**
	 * Compares feedbackNumber only. A null argument or another type returns false, and equal
	 * numbers give equal objects even when status or comments differ.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof CustomerFeedback) ) return false;
		CustomerFeedback castOther = (CustomerFeedback) other;
		return new EqualsBuilder()
			.append(this.getFeedbackNumber(), castOther.getFeedbackNumber())
			.isEquals();
	}

	/**
	 * Uses the same single field as equals. Changing feedbackNumber while the report is stored in
	 * a hash set leaves it under its old bucket.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getFeedbackNumber())
			.toHashCode();
	}
}
