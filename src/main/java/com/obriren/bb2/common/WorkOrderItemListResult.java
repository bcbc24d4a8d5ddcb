/*
 * Holds one row of a work order item list as a mutable serializable bean: account and vendor text,
 * asm quantities, cost totals, dates, two reference-document sets and the keys of the item and its
 * part. Fields are set one by one by the caller and read back unchanged, and no method derives one
 * value from another, so totals such as totalIssuedCost hold only what was assigned. Text fields
 * start as "", BigDecimal fields as zero, and dates, sets and keys as null. The class declares no
 * equals or hashCode, so two rows are equal only when they are the same object.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderItemListResult implements Serializable {

	private String accountNumber = "";
	/**
	 * asm, canAsm and toBeAsm are independent fields; the class keeps no relation between them,
	 * and each returns exactly the last value set.
	 */
	private BigDecimal asm = BigDecimal.ZERO;
	private BigDecimal canAsm = BigDecimal.ZERO;
	private String comments = "";
	private String companyUnitId = "";
	/**
	 * Unlike the text and number fields, the three dates start null, so code that formats them
	 * needs a null check.
	 */
	private Date completedDate;
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	private String currency = "";
	private Date dueDate;
	private BigDecimal extendPrice = BigDecimal.ZERO;
	/**
	 * inWIPQty and nonIssueQty are stored as given; nothing here checks them against qty or keeps
	 * them non-negative.
	 */
	private BigDecimal inWIPQty = BigDecimal.ZERO;
	private String mfgStatus = "";
	private BigDecimal nonIssueQty = BigDecimal.ZERO;
	private String notes = "";
	private String orderRelatedDoc = "";
	private String originator = "";
	private BigDecimal partAvgCost = BigDecimal.ZERO;
	private String partDesc = "";
	private String partFrom = "";
	/**
	 * Starts null, and the class never builds this key from its text fields, so a row whose key
	 * was not set has no part reference.
	 */
	private PartPK partPk;
	private String priority = "";
	private String project = "";
	private BigDecimal qty = BigDecimal.ZERO;
	/**
	 * Raw Sets with no element type, so readers must cast each element; they start null rather
	 * than empty, so iterating one before it is set throws NullPointerException.
	 */
	private Set refDoc1;
	private Set refDoc2;
	private String relatedDoc = "";
	private String setId = "";
	private Date startDate;
	private String status = "";
	private BigDecimal toBeAsm = BigDecimal.ZERO;
	private BigDecimal totalIssuedCost = BigDecimal.ZERO;
	private BigDecimal totalNonIssueCost = BigDecimal.ZERO;
	private String unit = "";
	private String vendorId = "";
	private String vendorName = "";
	private String woComments = "";
	/**
	 * Starts null like partPk; once set it is a WorkOrderItemPK, which compares by order number
	 * and item number.
	 */
	private WorkOrderItemPK woItemPk;
	private String wowiCurrentInstrucationSeq = "";
	private String wowiCurrentInstrucationSeqWC = "";
	private String wowiCurrentInstrucationSeqWCDesc = "";
	private BigDecimal wowiPartAvgCost = BigDecimal.ZERO;

	/**
	 * The only constructor takes no arguments, so every value arrives through a setter after
	 * creation.
	 */
	public WorkOrderItemListResult() {}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public BigDecimal getAsm() {
		return asm;
	}

	public void setAsm(BigDecimal asm) {
		this.asm = asm;
	}

	public BigDecimal getCanAsm() {
		return canAsm;
	}

	public void setCanAsm(BigDecimal canAsm) {
		this.canAsm = canAsm;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public Date getCompletedDate() {
		return completedDate;
	}

	public void setCompletedDate(Date completedDate) {
		this.completedDate = completedDate;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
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

	public BigDecimal getExtendPrice() {
		return extendPrice;
	}

	public void setExtendPrice(BigDecimal extendPrice) {
		this.extendPrice = extendPrice;
	}

	public BigDecimal getInWIPQty() {
		return inWIPQty;
	}

	public void setInWIPQty(BigDecimal inWIPQty) {
		this.inWIPQty = inWIPQty;
	}

	public String getMfgStatus() {
		return mfgStatus;
	}

	public void setMfgStatus(String mfgStatus) {
		this.mfgStatus = mfgStatus;
	}

	public BigDecimal getNonIssueQty() {
		return nonIssueQty;
	}

	public void setNonIssueQty(BigDecimal nonIssueQty) {
		this.nonIssueQty = nonIssueQty;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getOrderRelatedDoc() {
		return orderRelatedDoc;
	}

	public void setOrderRelatedDoc(String orderRelatedDoc) {
		this.orderRelatedDoc = orderRelatedDoc;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	public BigDecimal getPartAvgCost() {
		return partAvgCost;
	}

	public void setPartAvgCost(BigDecimal partAvgCost) {
		this.partAvgCost = partAvgCost;
	}

	public String getPartDesc() {
		return partDesc;
	}

	public void setPartDesc(String partDesc) {
		this.partDesc = partDesc;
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

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	/**
	 * Returns the stored reference itself, so changes a caller makes to the returned set show up
	 * in this row.
	 */
	public Set getRefDoc1() {
		return refDoc1;
	}

	/**
	 * Keeps the caller's set by reference without copying, so later changes the caller makes to
	 * that set also change this row.
	 */
	public void setRefDoc1(Set refDoc1) {
		this.refDoc1 = refDoc1;
	}

	public Set getRefDoc2() {
		return refDoc2;
	}

	public void setRefDoc2(Set refDoc2) {
		this.refDoc2 = refDoc2;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getToBeAsm() {
		return toBeAsm;
	}

	public void setToBeAsm(BigDecimal toBeAsm) {
		this.toBeAsm = toBeAsm;
	}

	public BigDecimal getTotalIssuedCost() {
		return totalIssuedCost;
	}

	public void setTotalIssuedCost(BigDecimal totalIssuedCost) {
		this.totalIssuedCost = totalIssuedCost;
	}

	public BigDecimal getTotalNonIssueCost() {
		return totalNonIssueCost;
	}

	public void setTotalNonIssueCost(BigDecimal totalNonIssueCost) {
		this.totalNonIssueCost = totalNonIssueCost;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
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

	public String getWoComments() {
		return woComments;
	}

	public void setWoComments(String woComments) {
		this.woComments = woComments;
	}

	public WorkOrderItemPK getWoItemPk() {
		return woItemPk;
	}

	public void setWoItemPk(WorkOrderItemPK woItemPk) {
		this.woItemPk = woItemPk;
	}

	public String getWowiCurrentInstrucationSeq() {
		return wowiCurrentInstrucationSeq;
	}

	public void setWowiCurrentInstrucationSeq(String wowiCurrentInstrucationSeq) {
		this.wowiCurrentInstrucationSeq = wowiCurrentInstrucationSeq;
	}

	public String getWowiCurrentInstrucationSeqWC() {
		return wowiCurrentInstrucationSeqWC;
	}

	public void setWowiCurrentInstrucationSeqWC(String wowiCurrentInstrucationSeqWC) {
		this.wowiCurrentInstrucationSeqWC = wowiCurrentInstrucationSeqWC;
	}

	public String getWowiCurrentInstrucationSeqWCDesc() {
		return wowiCurrentInstrucationSeqWCDesc;
	}

	public void setWowiCurrentInstrucationSeqWCDesc(String wowiCurrentInstrucationSeqWCDesc) {
		this.wowiCurrentInstrucationSeqWCDesc = wowiCurrentInstrucationSeqWCDesc;
	}

	public BigDecimal getWowiPartAvgCost() {
		return wowiPartAvgCost;
	}

	public void setWowiPartAvgCost(BigDecimal wowiPartAvgCost) {
		this.wowiPartAvgCost = wowiPartAvgCost;
	}

	/**
	 * Lists only accountNumber, asm and canAsm, so log output leaves out the keys, dates and
	 * costs; compare rows through their getters, not through this text.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("accountNumber", accountNumber)
			.append("asm", asm)
			.append("canAsm", canAsm)
			.toString();
	}
}
