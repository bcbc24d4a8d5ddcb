package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class SGCustomerServiceRequest extends PO implements Serializable
{
	private String approved = "";
	private String approvedBy = "";
	private String csiNumber = "";
	private Date csrDate;
	private String csrNumber = "";
	private String custID = "";
	private String disposalBy = "";
	private String disposalDescription = "";
	private String serviceType = "";
	private String status = "";
	private String priority = "";
	private String requestor = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String salesOrderNumber = "";
	private String salesOrderItemNumber = "";
	private String serial = "";
	private String location = "";
	private String contact = "";

	/** default constructor */
	public SGCustomerServiceRequest() {}

	public String getApproved() {
		return approved;
	}

	public void setApproved(String approved) {
		this.approved = approved;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public String getCsiNumber() {
		return csiNumber;
	}

	public void setCsiNumber(String csiNumber) {
		this.csiNumber = csiNumber;
	}

	public Date getCsrDate() {
		return csrDate;
	}

	public void setCsrDate(Date csrDate) {
		this.csrDate = csrDate;
	}

	public String getCsrNumber() {
		return csrNumber;
	}

	public void setCsrNumber(String csrNumber) {
		this.csrNumber = csrNumber;
	}

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public String getDisposalBy() {
		return disposalBy;
	}

	public void setDisposalBy(String disposalBy) {
		this.disposalBy = disposalBy;
	}

	public String getDisposalDescription() {
		return disposalDescription;
	}

	public void setDisposalDescription(String disposalDescription) {
		this.disposalDescription = disposalDescription;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getRequestor() {
		return requestor;
	}

	public void setRequestor(String requestor) {
		this.requestor = requestor;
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

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getSalesOrderItemNumber() {
		return salesOrderItemNumber;
	}

	public void setSalesOrderItemNumber(String salesOrderItemNumber) {
		this.salesOrderItemNumber = salesOrderItemNumber;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("approved", approved)
			.append("approvedBy", approvedBy)
			.append("csiNumber", csiNumber)
			.append("csrDate", csrDate)
			.toString();
	}
}
