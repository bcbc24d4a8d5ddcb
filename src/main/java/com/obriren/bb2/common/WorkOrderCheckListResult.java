/*
 * Holds one check-list row: a work order number and date, a due date, vendor id and name,
 * originator, status, priority, project, comments, and an amount with its currency. It has no
 * equals or hashCode, so instances compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderCheckListResult implements Serializable {

	/**
	 * Starts at BigDecimal.ZERO, so a row without a total still reads as zero instead of null.
	 */
	private BigDecimal apTotal = BigDecimal.ZERO;
	private String comments = "";
	private String currency = "";
	/**
	 * Both Date fields start null, unlike the text fields, so callers formatting them must handle
	 * null.
	 */
	private Date dueDate;
	private String originator = "";
	private String priority = "";
	private String project = "";
	private String status = "";
	private String vendorId = "";
	private String vendorName = "";
	private Date woDate;
	private String woNumber = "";

	public WorkOrderCheckListResult() {}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	/**
	 * Stores the value as given; passing null replaces the zero default.
	 */
	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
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

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public Date getWoDate() {
		return woDate;
	}

	public void setWoDate(Date woDate) {
		this.woDate = woDate;
	}

	public String getWoNumber() {
		return woNumber;
	}

	public void setWoNumber(String woNumber) {
		this.woNumber = woNumber;
	}

	/**
	 * Prints only apTotal, comments and currency. For a fresh instance that is apTotal=0 with the
	 * two text values empty; the work order number, vendor and dates never appear in the output.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("apTotal", apTotal)
			.append("comments", comments)
			.append("currency", currency)
			.toString();
	}
}
