/*
 * Holds one list row of report data, filled value by value through the setters. No method derives,
 * checks or compares anything, so rows compare by reference.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

/**
 * A row of the non-conformance report lists by date.
 */
public class NcrReportListResult implements Serializable
{
	private String ncrNumber = "";
	/**
	 * The three Date fields start null, unlike the strings, which start empty, so a reader must
	 * null-check the dates before formatting them.
	 */
	private Date ncrDate;
	private Date dueDate;
	/**
	 * Starts empty and has no restricted values here, whereas NonConformanceReportVO starts its
	 * status at OPEN.
	 */
	private String status = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String partDescription = "";
	private String vendorId = "";
	private String enteredBy = "";
	private String problemDescription = "";
	/**
	 * Stays null until setClosedOutDate is called, and that setter also accepts null.
	 */
	private Date closedOutDate;

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
	}

	public Date getNcrDate() {
		return ncrDate;
	}

	/**
	 * Stores the caller's Date object itself, so later changes to that Date show through this row.
	 * The same holds for dueDate and closedOutDate.
	 */
	public void setNcrDate(Date ncrDate) {
		this.ncrDate = ncrDate;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getEnteredBy() {
		return enteredBy;
	}

	public void setEnteredBy(String enteredBy) {
		this.enteredBy = enteredBy;
	}

	public String getProblemDescription() {
		return problemDescription;
	}

	public void setProblemDescription(String problemDescription) {
		this.problemDescription = problemDescription;
	}

	public Date getClosedOutDate() {
		return closedOutDate;
	}

	public void setClosedOutDate(Date closedOutDate) {
		this.closedOutDate = closedOutDate;
	}

}
