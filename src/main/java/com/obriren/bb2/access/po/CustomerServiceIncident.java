/*
 * Holds one customer service incident: its type, the customer and contact addresses, descriptions,
 * the part involved with revision and serial number, references to the original invoice, sales
 * order, shipper and work order, a priority and status, three lifecycle dates, a set of item
 * objects, audit fields and an address-info object. Text fields start empty, dates and the address
 * info start null, and the item set starts empty. Equality, hashing and the string form rest on
 * incidentNumber alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CustomerServiceIncident extends PO implements Serializable {

	/**
	 * Key field, empty until set, so new instances compare equal to each other until each is
	 * numbered.
	 */
	private String incidentNumber = "";
	private String incidentType = "";
	private String customerId = "";
	/**
	 * Two separate email strings are kept, customerEmail and csEmail; neither gets any format
	 * check.
	 */
	private String customerEmail = "";
	private String csEmail = "";
	private String reportBy = "";
	private String location = "";
	/**
	 * A short description and a longer detail text are stored side by side; neither has a length
	 * limit here.
	 */
	private String description = "";
	private String detailDescription = "";
	/**
	 * partNumber, partType, partFrom, revision and serialNumber are stored independently; no
	 * setter checks that they describe one consistent part.
	 */
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String revision = "";
	private String serialNumber = "";
	private String originalInvoice = "";
	private String originalSalesOrderNumber = "";
	private String originalShipperNumber = "";
	private String originalWorkOrderNumber = "";
	/**
	 * Priority and status are free strings; the class enforces neither allowed values nor any
	 * order of status changes.
	 */
	private String priority = "";
	private String status = "";
	/**
	 * All three dates are null until set. Nothing here requires openDate to come before dueDate or
	 * closedDate, or sets closedDate when status changes.
	 */
	private Date openDate;
	private Date dueDate;
	private Date closedDate;
	/**
	 * Raw-typed set that starts empty. The getter returns this live instance, and the setter
	 * stores whatever it receives, null included.
	 */
	private Set incidentItems = new HashSet();
	private String lastChangeUser = "";
	private Date lastChangeDate;
	/**
	 * Reference to a CustomerVendorAddressInfo object, null until set and separate from the
	 * customerId string; nothing keeps the two in step.
	 */
	private CustomerVendorAddressInfo customerAddressInfo;

	public String getIncidentNumber() {
		return incidentNumber;
	}

	public void setIncidentNumber(String incidentNumber) {
		this.incidentNumber = incidentNumber;
	}

	public String getIncidentType() {
		return incidentType;
	}

	public void setIncidentType(String incidentType) {
		this.incidentType = incidentType;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerEmail() {
		return customerEmail;
	}

	public void setCustomerEmail(String customerEmail) {
		this.customerEmail = customerEmail;
	}

	public String getCsEmail() {
		return csEmail;
	}

	public void setCsEmail(String csEmail) {
		this.csEmail = csEmail;
	}

	public String getReportBy() {
		return reportBy;
	}

	public void setReportBy(String reportBy) {
		this.reportBy = reportBy;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDetailDescription() {
		return detailDescription;
	}

	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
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

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getOriginalInvoice() {
		return originalInvoice;
	}

	public void setOriginalInvoice(String originalInvoice) {
		this.originalInvoice = originalInvoice;
	}

	public String getOriginalSalesOrderNumber() {
		return originalSalesOrderNumber;
	}

	public void setOriginalSalesOrderNumber(String originalSalesOrderNumber) {
		this.originalSalesOrderNumber = originalSalesOrderNumber;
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

	public Set getIncidentItems() {
		return incidentItems;
	}

	public void setIncidentItems(Set incidentItems) {
		this.incidentItems = incidentItems;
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

	public CustomerVendorAddressInfo getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfo customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("incidentNumber", getIncidentNumber())
			.toString();
	}

	/**
	 * Only incidentNumber decides equality: two incidents numbered "A1" are equal even if one is
	 * open and the other closed.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof CustomerServiceIncident) ) return false;
		CustomerServiceIncident castOther = (CustomerServiceIncident) other;
		return new EqualsBuilder()
			.append(this.getIncidentNumber(), castOther.getIncidentNumber())
			.isEquals();
	}

	/**
	 * Builds the hash from the same field as equals, so equal incidents always share a hash code.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIncidentNumber())
			.toHashCode();
	}
}
