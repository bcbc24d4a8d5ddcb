/*
 * A flat mutable bean for one listed row. It carries the work order number, item number and line,
 * part data, issue date and related doc, several costs and totals, qty, issuedQty, originator,
 * mfgStatus and currency. It has no toString, equals or hashCode, so printing gives Object's
 * default text and rows compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the work order item in WIP list, filled by alias from the query.
 */
public class WorkOrderItemInWipListResult implements Serializable {

	/**
	 * These three fields hold the same values that make up WorkOrderItemIssuePK, kept here as
	 * plain fields rather than one key object.
	 */
	private String workOrderNumber = "";
	private String workOrderItemNumber = "";
	/**
	 * A Short that starts null. A value filled in by name must already be a Short for
	 * setItemNumber to accept it.
	 */
	private Short itemNumber;
	/**
	 * The totals are not computed from qty and the costs; each holds whatever was set. A caller
	 * that changes qty must therefore set the totals too.
	 */
	private BigDecimal avgTotalAmount = BigDecimal.ZERO;
	private BigDecimal stdTotalAmount = BigDecimal.ZERO;
	private BigDecimal issuedQty = BigDecimal.ZERO;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String partDesc = "";
	/**
	 * Every BigDecimal starts at ZERO and every text field at "", so only itemNumber and dateIssue
	 * read as null when unset.
	 */
	private BigDecimal issueAvgCost = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;
	private Date dateIssue;
	private String relatedDoc = "";
	private BigDecimal qty = BigDecimal.ZERO;
	private String originator = "";
	private String mfgStatus = "";
	private BigDecimal avgCost = BigDecimal.ZERO;
	private String currency = "";

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public Short getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Short itemNumber) {
		this.itemNumber = itemNumber;
	}

	public BigDecimal getAvgTotalAmount() {
		return avgTotalAmount;
	}

	public void setAvgTotalAmount(BigDecimal avgTotalAmount) {
		this.avgTotalAmount = avgTotalAmount;
	}

	public BigDecimal getStdTotalAmount() {
		return stdTotalAmount;
	}

	public void setStdTotalAmount(BigDecimal stdTotalAmount) {
		this.stdTotalAmount = stdTotalAmount;
	}

	public BigDecimal getIssuedQty() {
		return issuedQty;
	}

	public void setIssuedQty(BigDecimal issuedQty) {
		this.issuedQty = issuedQty;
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

	public String getPartDesc() {
		return partDesc;
	}

	public void setPartDesc(String partDesc) {
		this.partDesc = partDesc;
	}

	public BigDecimal getIssueAvgCost() {
		return issueAvgCost;
	}

	public void setIssueAvgCost(BigDecimal issueAvgCost) {
		this.issueAvgCost = issueAvgCost;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public Date getDateIssue() {
		return dateIssue;
	}

	public void setDateIssue(Date dateIssue) {
		this.dateIssue = dateIssue;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	public String getMfgStatus() {
		return mfgStatus;
	}

	public void setMfgStatus(String mfgStatus) {
		this.mfgStatus = mfgStatus;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public String getCurrency() {
		return currency;
	}

	/**
	 * Each setter stores its argument as given, null included, replacing the default.
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}
}
