/*
 * Holds a report header with dates, status, order references, vendor, comments and the report's
 * set of items. Equality, hash and text depend on icrNumber alone, so a report can stay in a hash
 * set while its items or status change. The date fields and the vendor address start null, the
 * strings start empty, and the item set starts as an empty HashSet.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * An inspection conformance report (IR) on a purchase order or work order with its items; identity is the report number.
 */
public class InspectionConformanceReportVO extends VO implements Serializable
{
	/**
	 * No default, so it is null until a caller sets it; callers must check before formatting or
	 * comparing it.
	 */
	private Date closedOutDate;
	private String comments = "";
	private Date icrDate;
	/**
	 * Raw set; getIcrItems returns this same instance, so adding items through it changes the
	 * report in place.
	 */
	private Set icrItems = new HashSet();
	/**
	 * Defaults to an empty string, so reports without a number all equal one another and share one
	 * hash; set it before adding a report to a hash set.
	 */
	private String icrNumber = "";
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String origin = "";
	private String purchaseOrder = "";
	private String status = "";
	/**
	 * Starts null and is set separately from vendorId; nothing here links the two, so callers keep
	 * them consistent.
	 */
	private CustomerVendorAddressInfoVO vendorAddressInfo;
	private String vendorId = "";
	private String workOrder = "";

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

	public CustomerVendorAddressInfoVO getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfoVO vendorAddressInfo) {
		this.vendorAddressInfo = vendorAddressInfo;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getWorkOrder() {
		return workOrder;
	}

	public void setWorkOrder(String workOrder) {
		this.workOrder = workOrder;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("icrNumber", icrNumber)
			.toString();
	}

	/**
	 * Ignores every field but icrNumber, so two copies of the same report with different statuses
	 * or items compare equal; a null argument returns false.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof InspectionConformanceReportVO) ) return false;
		InspectionConformanceReportVO castOther = (InspectionConformanceReportVO) other;
		return new EqualsBuilder()
			.append(this.icrNumber, castOther.icrNumber)
			.isEquals();
	}

	/**
	 * Hashes only icrNumber to match equals; changing the number of a report already in a hash set
	 * leaves it under the old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(icrNumber)
			.toHashCode();
	}
}
