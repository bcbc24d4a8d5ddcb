/*
 * Carries one row of a customer service incident item list. It holds the incident number and
 * description, the part concerned, the open, due and closed dates, priority and status, the
 * customer, the original invoice, shipper, work order and sales order numbers, and who reported
 * it. It is a plain mutable bean with no equals, hashCode or toString, so two rows with the same
 * incident number are still distinct objects in a set or map.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable with no custom logic, so every field is written as it stands.
 */
public class CustomerServiceIncidentItemListResult implements Serializable {

	/**
	 * Text fields start as empty strings, so a row built without them still returns non-null text.
	 */
	private String csiNumber = "";
	private String description = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String partDescription = "";
	/**
	 * Dates start null and stay so until set, so readers of these fields must allow for null.
	 */
	private Date openDate;
	private Date dueDate;
	private Date closedDate;
	private String priority = "";
	/**
	 * Like priority above, free text with no fixed set of values enforced here.
	 */
	private String status = "";
	private String customerId = "";
	private String originalInvoice = "";
	private String originalShipperNumber = "";
	private String originalWorkOrderNumber = "";
	private String originalSalesOrderNumber = "";
	/**
	 * Named reportBy, unlike reportedBy in CustomerFeedbackVO, so code that copies between the two
	 * has to map the names by hand.
	 */
	private String reportBy = "";

	public String getCsiNumber() {
		return csiNumber;
	}

	public void setCsiNumber(String csiNumber) {
		this.csiNumber = csiNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public Date getOpenDate() {
		return openDate;
	}

	public void setOpenDate(Date openDate) {
		this.openDate = openDate;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public Date getClosedDate() {
		return closedDate;
	}

	public void setClosedDate(Date closedDate) {
		this.closedDate = closedDate;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getOriginalInvoice() {
		return originalInvoice;
	}

	public void setOriginalInvoice(String originalInvoice) {
		this.originalInvoice = originalInvoice;
	}

	public String getOriginalShipperNumber() {
		return originalShipperNumber;
	}

	public void setOriginalShipperNumber(String originalShipperNumber) {
		this.originalShipperNumber = originalShipperNumber;
	}

	public String getOriginalWorkOrderNumber() {
		return originalWorkOrderNumber;
	}

	public void setOriginalWorkOrderNumber(String originalWorkOrderNumber) {
		this.originalWorkOrderNumber = originalWorkOrderNumber;
	}

	public String getOriginalSalesOrderNumber() {
		return originalSalesOrderNumber;
	}

	public void setOriginalSalesOrderNumber(String originalSalesOrderNumber) {
		this.originalSalesOrderNumber = originalSalesOrderNumber;
	}

	public String getReportBy() {
		return reportBy;
	}

	public void setReportBy(String reportBy) {
		this.reportBy = reportBy;
	}
}
