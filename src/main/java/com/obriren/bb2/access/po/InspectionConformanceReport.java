/*
 * Carries one inspection conformance report: header values, dates, vendor address data and a set
 * of item objects, all exposed as bean properties. String fields start as empty strings, while the
 * dates and vendorAddressInfo start as null and icrItems starts as an empty HashSet, so a fresh
 * instance returns non-null strings and a non-null set. Identity rests on icrNumber alone: equals,
 * hashCode and toString read it and nothing else.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent object; PVFactory copies it to and from common.InspectionConformanceReportVO by property name.
 */
public class InspectionConformanceReport extends PO implements Serializable
{
	private Date closedOutDate;
	private String comments = "";
	private Date icrDate;
	/**
	 * The getter hands back this same Set instance, so adding to or removing from it changes this
	 * report directly; setIcrItems replaces it wholesale, and passing null makes later getIcrItems
	 * calls return null.
	 */
	private Set icrItems = new HashSet();
	/**
	 * Sole key for equals and hashCode; changing it while the report sits in a hash-based
	 * collection leaves it filed under the old hash, so lookups and removals miss it.
	 */
	private String icrNumber = "";
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String origin = "";
	private String purchaseOrder = "";
	private String status = "";
	private String vendorId = "";
	/**
	 * Starts null and nothing here fills it, so callers reading its values need a null check.
	 */
	private CustomerVendorAddressInfo vendorAddressInfo;
	private String workOrder = "";
	private String receiverNumber = "";

	public Date getClosedOutDate() {
		return closedOutDate;
	}

	public void setClosedOutDate(Date closedOutDate) {
		this.closedOutDate = closedOutDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Date getIcrDate() {
		return icrDate;
	}

	public void setIcrDate(Date icrDate) {
		this.icrDate = icrDate;
	}

	public Set getIcrItems() {
		return icrItems;
	}

	public void setIcrItems(Set icrItems) {
		this.icrItems = icrItems;
	}

	public String getIcrNumber() {
		return icrNumber;
	}

	public void setIcrNumber(String icrNumber) {
		this.icrNumber = icrNumber;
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

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getPurchaseOrder() {
		return purchaseOrder;
	}

	public void setPurchaseOrder(String purchaseOrder) {
		this.purchaseOrder = purchaseOrder;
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

	public CustomerVendorAddressInfo getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfo vendorAddressInfo) {
		this.vendorAddressInfo = vendorAddressInfo;
	}

	public String getWorkOrder() {
		return workOrder;
	}

	public void setWorkOrder(String workOrder) {
		this.workOrder = workOrder;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("icrNumber", icrNumber)
			.toString();
	}

	/**
	 * Compares the fields directly rather than through getters; two reports with null icrNumber
	 * count as equal, and a null or non-report argument returns false.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof InspectionConformanceReport) ) return false;
		InspectionConformanceReport castOther = (InspectionConformanceReport) other;
		return new EqualsBuilder()
			.append(this.icrNumber, castOther.icrNumber)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(icrNumber)
			.toHashCode();
	}
}
