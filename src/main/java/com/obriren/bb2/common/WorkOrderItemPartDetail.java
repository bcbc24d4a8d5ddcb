/*
 * Stores the values of one query row as a mutable serializable bean: two keys, text about the part
 * and its document, quantity and issued quantity, cost, status fields, bom numbers and four dates.
 * Each getter returns the last value set, and no method computes or checks one field against
 * another. Text fields start as "", BigDecimal fields as zero, and the two keys and four dates
 * start null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A not closed work order item issue of a part marked for deletion, filled from the aliases of WorkOrderDao.findNotClosedWoItemPartDetail.
 */
public class WorkOrderItemPartDetail implements Serializable
{
	/**
	 * Both keys start null and are never created here, so a row mapped without them returns null
	 * from getWoItemPk and getPartPk.
	 */
	private WorkOrderItemPK woItemPk;
	private PartPK partPk;
	private String partFrom = "";
	private String relatedDoc = "";
	private String partDesc = "";
	/**
	 * quantity and issueQuantity are kept apart, and nothing here compares them, so issueQuantity
	 * may be larger than quantity.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal issueQuantity = BigDecimal.ZERO;
	private Date dateIssued;
	private Date lastDate;
	private BigDecimal cost = BigDecimal.ZERO;
	private String unit = "";
	private String status = "";
	private String bomNumber = "";
	private String bomItemNumber = "";
	private String mfgStatus = "";
	/**
	 * original and actual start null like dateIssued and lastDate, so any display or comparison of
	 * these dates needs a null check first.
	 */
	private Date original;
	private Date actual;

	/** default constructor */
	public WorkOrderItemPartDetail() {}

	public WorkOrderItemPK getWoItemPk() {
		return woItemPk;
	}

	public void setWoItemPk(WorkOrderItemPK woItemPk) {
		this.woItemPk = woItemPk;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getPartDesc() {
		return partDesc;
	}

	public void setPartDesc(String partDesc) {
		this.partDesc = partDesc;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getIssueQuantity() {
		return issueQuantity;
	}

	public void setIssueQuantity(BigDecimal issueQuantity) {
		this.issueQuantity = issueQuantity;
	}

	public Date getDateIssued() {
		return dateIssued;
	}

	public void setDateIssued(Date dateIssued) {
		this.dateIssued = dateIssued;
	}

	public Date getLastDate() {
		return lastDate;
	}

	public void setLastDate(Date lastDate) {
		this.lastDate = lastDate;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getBomNumber() {
		return bomNumber;
	}

	public void setBomNumber(String bomNumber) {
		this.bomNumber = bomNumber;
	}

	public String getBomItemNumber() {
		return bomItemNumber;
	}

	public void setBomItemNumber(String bomItemNumber) {
		this.bomItemNumber = bomItemNumber;
	}

	public String getMfgStatus() {
		return mfgStatus;
	}

	public void setMfgStatus(String mfgStatus) {
		this.mfgStatus = mfgStatus;
	}

	public Date getOriginal() {
		return original;
	}

	public void setOriginal(Date original) {
		this.original = original;
	}

	public Date getActual() {
		return actual;
	}

	public void setActual(Date actual) {
		this.actual = actual;
	}

	/**
	 * Prints the keys, partFrom and relatedDoc only, with the keys shown through their own
	 * toString; quantities, cost and dates stay out of the log text. The class has no equals
	 * override, so two rows with the same keys are still distinct objects in a set.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("woItemPk", woItemPk)
			.append("partPk", partPk)
			.append("partFrom", partFrom)
			.append("relatedDoc", relatedDoc)
			.toString();
	}
}
