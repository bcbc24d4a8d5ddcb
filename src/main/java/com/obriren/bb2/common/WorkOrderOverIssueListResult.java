/*
 * Carries one row of a work-order over-issue listing: work order and item numbers, the part key,
 * description and source, vendor, start and required dates, the BOM, setup and issue quantities,
 * and the ncr set. It holds data only, and every accessor reads or writes one field with no
 * checks. It has only a no-argument constructor, so it is filled through the setters. Strings
 * start empty and quantities at zero, so an unset text or quantity is never null, while dates, the
 * part key and the ncr set start null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderOverIssueListResult implements Serializable {

	/**
	 * Quantities start at BigDecimal.ZERO rather than null, so code that sums or compares them
	 * works before any setter runs; a setter given null still stores null.
	 */
	private BigDecimal bomQty = BigDecimal.ZERO;
	private Date dateRequired;
	private BigDecimal issueQuantity = BigDecimal.ZERO;
	/**
	 * Set of maps from String keys to BigDecimal amounts, null until setNcr is called; the getter
	 * returns the same Set object, so changes a caller makes to it show here.
	 */
	private Set<Map<String,BigDecimal>> ncr;
	private String partDescription = "";
	private String partFrom = "";
	private PartPK partPk;
	private BigDecimal setupQty = BigDecimal.ZERO;
	private Date startDate;
	private String vendorId = "";
	private String workOrderItemNumber = "";
	private String workOrderNumber = "";

	public WorkOrderOverIssueListResult() {}

	public BigDecimal getBomQty() {
		return bomQty;
	}

	public void setBomQty(BigDecimal bomQty) {
		this.bomQty = bomQty;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public BigDecimal getIssueQuantity() {
		return issueQuantity;
	}

	public void setIssueQuantity(BigDecimal issueQuantity) {
		this.issueQuantity = issueQuantity;
	}

	public Set<Map<String,BigDecimal>> getNcr() {
		return ncr;
	}

	public void setNcr(Set<Map<String,BigDecimal>> ncr) {
		this.ncr = ncr;
	}

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public BigDecimal getSetupQty() {
		return setupQty;
	}

	public void setSetupQty(BigDecimal setupQty) {
		this.setupQty = setupQty;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	/**
	 * Prints only bomQty, dateRequired and issueQuantity; the work order numbers, part fields and
	 * vendor are left out of the text.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("bomQty", bomQty)
			.append("dateRequired", dateRequired)
			.append("issueQuantity", issueQuantity)
			.toString();
	}
}
