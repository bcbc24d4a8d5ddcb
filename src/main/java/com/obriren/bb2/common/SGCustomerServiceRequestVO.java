/*
 * Holds one customer service request. It carries the request number, customer, part and sales
 * order references, contact details, descriptions, workflow text such as status, priority and
 * approval, and several Date fields. Identity rests on csrNumber alone: equals, hashCode and
 * toString read only that field, so two requests with the same number compare equal however their
 * other fields differ. Text fields start as "" and Date fields start as null, so callers must test
 * dates before use. Setters store values as given, with no checks or copies.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SGCustomerServiceRequestVO extends VO implements Serializable
{
	/**
	 * Starts as "", so all requests not yet given a number equal one another and share a hash
	 * code. Keep it fixed while the object is in a hash-based collection.
	 */
	private String csrNumber = "";
	/**
	 * Date fields are stored by reference: the getter returns the same mutable Date, so changing
	 * it with setTime alters this request too.
	 */
	private Date approved;
	private String approvedBy = "";
	private String csiNumber = "";
	private Date csrDate;
	private String custID = "";
	private String disposalBy = "";
	private String disposalDescription = "";
	private String serviceType = "";
	/**
	 * Status, priority and service type are free text, and no set of allowed values is enforced
	 * here.
	 */
	private String status = "";
	private String priority = "";
	private String requestor = "";
	/**
	 * Part number, part type and part from share names with the three part fields of
	 * SGCustomerCatalogPK, but here they are plain fields with no role in equality.
	 */
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	/**
	 * Stored as text, so leading zeros and other formatting stay exactly as set.
	 */
	private String salesOrderNumber = "";
	private String salesOrderItemNumber = "";
	private String serial = "";
	private String location = "";
	private String contact = "";
	private String description = "";
	private String email = "";
	private String equipCondition = "";
	/**
	 * Null until set, like the other Date fields. Nothing here updates it or lastChangeUser when
	 * another setter runs.
	 */
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String phone = "";
	private String reqDescription = "";
	private String revsion = "";
	private Date requireDate;

	/**
	 * Leaves text fields at "" and dates at null.
	 */
	public SGCustomerServiceRequestVO() {}

	public String getCsrNumber() {
		return csrNumber;
	}

	public void setCsrNumber(String csrNumber) {
		this.csrNumber = csrNumber;
	}

	public Date getApproved() {
		return approved;
	}

	public void setApproved(Date approved) {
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEquipCondition() {
		return equipCondition;
	}

	public void setEquipCondition(String equipCondition) {
		this.equipCondition = equipCondition;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getReqDescription() {
		return reqDescription;
	}

	public void setReqDescription(String reqDescription) {
		this.reqDescription = reqDescription;
	}

	public String getRevsion() {
		return revsion;
	}

	public void setRevsion(String revsion) {
		this.revsion = revsion;
	}

	public Date getRequireDate() {
		return requireDate;
	}

	public void setRequireDate(Date requireDate) {
		this.requireDate = requireDate;
	}

	/**
	 * Prints only csrNumber, so the text form shows none of the contact details, e-mail or phone.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("csrNumber", csrNumber)
			.toString();
	}

	/**
	 * Example: two requests with csrNumber "S5" are equal even if one has an approved date and the
	 * other does not.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof SGCustomerServiceRequestVO) ) return false;
		SGCustomerServiceRequestVO castOther = (SGCustomerServiceRequestVO) other;
		return new EqualsBuilder()
			.append(this.csrNumber, castOther.csrNumber)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(csrNumber)
			.toHashCode();
	}
}
