/*
 * A flat row for an item list of inspection conformance reports. It repeats the report-level
 * fields that IcrListResult also carries, namely report number and date, purchase and work order
 * and vendor, and adds the item number, the part details, the checked and qualified quantities,
 * the inspector, the check date, a status and comments. It has no logic, no equals and no
 * hashCode, so rows are compared by instance.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the inspection conformance report item lists.
 */
public class IcrItemListResult implements Serializable
{
	/**
	 * A separate string from icrNumber, so one report number can appear on many rows that each
	 * have their own item number.
	 */
	private String icrItemNumber = "";
	private String icrNumber = "";
	/**
	 * Both dates in the row, icrDate and dateCheck, start as null, unlike the string fields, which
	 * start empty. Callers formatting them must allow for null.
	 */
	private Date icrDate;
	private String purchaseOrder = "";
	private String workOrder = "";
	private String vendorId = "";
	private String vendorName = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String partRevision = "";
	private String partDescription = "";
	/**
	 * Both quantities start at BigDecimal.ZERO. Nothing here relates them, so a qtyQualified
	 * larger than qtyCheck is stored without complaint.
	 */
	private BigDecimal qtyCheck = BigDecimal.ZERO;
	private BigDecimal qtyQualified = BigDecimal.ZERO;
	/**
	 * The inspector is stored as a plain string with no lookup or check.
	 */
	private String inspector = "";
	private Date dateCheck;
	/**
	 * A free string. No list of allowed values is enforced here.
	 */
	private String status = "";
	/**
	 * Comments start as the empty string and accept any text, null included.
	 */
	private String comments = "";

	public String getIcrItemNumber() {
		return icrItemNumber;
	}

	public void setIcrItemNumber(String icrItemNumber) {
		this.icrItemNumber = icrItemNumber;
	}

	public String getIcrNumber() {
		return icrNumber;
	}

	public void setIcrNumber(String icrNumber) {
		this.icrNumber = icrNumber;
	}

	public Date getIcrDate() {
		return icrDate;
	}

	public void setIcrDate(Date icrDate) {
		this.icrDate = icrDate;
	}

	public String getPurchaseOrder() {
		return purchaseOrder;
	}

	public void setPurchaseOrder(String purchaseOrder) {
		this.purchaseOrder = purchaseOrder;
	}

	public String getWorkOrder() {
		return workOrder;
	}

	public void setWorkOrder(String workOrder) {
		this.workOrder = workOrder;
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

	public String getPartRevision() {
		return partRevision;
	}

	public void setPartRevision(String partRevision) {
		this.partRevision = partRevision;
	}

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
	}

	public BigDecimal getQtyCheck() {
		return qtyCheck;
	}

	public void setQtyCheck(BigDecimal qtyCheck) {
		this.qtyCheck = qtyCheck;
	}

	public BigDecimal getQtyQualified() {
		return qtyQualified;
	}

	public void setQtyQualified(BigDecimal qtyQualified) {
		this.qtyQualified = qtyQualified;
	}

	public String getInspector() {
		return inspector;
	}

	public void setInspector(String inspector) {
		this.inspector = inspector;
	}

	public Date getDateCheck() {
		return dateCheck;
	}

	/**
	 * Stores the given Date by reference, so the caller's object and this row share it.
	 */
	public void setDateCheck(Date dateCheck) {
		this.dateCheck = dateCheck;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

}
