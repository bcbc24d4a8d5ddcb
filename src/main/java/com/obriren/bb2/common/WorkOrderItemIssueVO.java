/*
 * Carries one work order item issue record as a mutable serializable bean: part, lot, serial and
 * revision text, quantities and costs as BigDecimal, two dates and bom numbers. Every text field
 * starts as "" and every BigDecimal as zero, while the dates and the key start null. Identity
 * rests on the key alone: equals, hashCode and toString all read pk and ignore every other field.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderItemIssueVO extends VO implements Serializable {

	/**
	 * Setters store whatever they are given, so passing null replaces these zero and "" defaults,
	 * and code doing arithmetic on a getter's result has to allow for that.
	 */
	private BigDecimal cost = BigDecimal.ZERO;
	private Date dateIssued;
	private String description = "";
	private BigDecimal inWip = BigDecimal.ZERO;
	private BigDecimal issueQuantity = BigDecimal.ZERO;
	private String lot = "";
	private String modelNumber = "";
	private BigDecimal partAvgCost = BigDecimal.ZERO;
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	/**
	 * Starts null; two instances that both lack a key compare equal and share a hash code, because
	 * EqualsBuilder and HashCodeBuilder handle a null pair like any other equal pair.
	 */
	private WorkOrderItemIssuePK pk;
	private BigDecimal quantity = BigDecimal.ZERO;
	private String revision = "";
	private String serial = "";
	private String unit = "";
	private String comments = "";
	private Date lastDate;
	private String bc = "";
	private String bomItemNumber = "";
	private String bomNumber = "";
	private String referenceDoc1 = "";
	private String replacedItem = "";
	private BigDecimal bomItemQty = BigDecimal.ZERO;

	public WorkOrderItemIssueVO() {}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public Date getDateIssued() {
		return dateIssued;
	}

	public void setDateIssued(Date dateIssued) {
		this.dateIssued = dateIssued;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getInWip() {
		return inWip;
	}

	public void setInWip(BigDecimal inWip) {
		this.inWip = inWip;
	}

	public BigDecimal getIssueQuantity() {
		return issueQuantity;
	}

	public void setIssueQuantity(BigDecimal issueQuantity) {
		this.issueQuantity = issueQuantity;
	}

	public String getLot() {
		return lot;
	}

	public void setLot(String lot) {
		this.lot = lot;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public BigDecimal getPartAvgCost() {
		return partAvgCost;
	}

	public void setPartAvgCost(BigDecimal partAvgCost) {
		this.partAvgCost = partAvgCost;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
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

	public WorkOrderItemIssuePK getPk() {
		return pk;
	}

	/**
	 * Changing the key of an instance already held in a HashSet, or used as a HashMap key, changes
	 * its hash code, so lookups stop finding it; remove it before the change and add it again
	 * after.
	 */
	public void setPk(WorkOrderItemIssuePK pk) {
		this.pk = pk;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Date getLastDate() {
		return lastDate;
	}

	public void setLastDate(Date lastDate) {
		this.lastDate = lastDate;
	}

	public String getBc() {
		return bc;
	}

	public void setBc(String bc) {
		this.bc = bc;
	}

	public String getBomItemNumber() {
		return bomItemNumber;
	}

	public void setBomItemNumber(String bomItemNumber) {
		this.bomItemNumber = bomItemNumber;
	}

	public String getBomNumber() {
		return bomNumber;
	}

	public void setBomNumber(String bomNumber) {
		this.bomNumber = bomNumber;
	}

	public String getReferenceDoc1() {
		return referenceDoc1;
	}

	public void setReferenceDoc1(String referenceDoc1) {
		this.referenceDoc1 = referenceDoc1;
	}

	public String getReplacedItem() {
		return replacedItem;
	}

	public void setReplacedItem(String replacedItem) {
		this.replacedItem = replacedItem;
	}

	public BigDecimal getBomItemQty() {
		return bomItemQty;
	}

	public void setBomItemQty(BigDecimal bomItemQty) {
		this.bomItemQty = bomItemQty;
	}

	/**
	 * Prints only the key, so two records for different parts with the same key log identically.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	/**
	 * The instanceof test returns false for null and accepts subclasses; only pk is compared, so
	 * records that differ in quantity, cost or any other field still count as equal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof WorkOrderItemIssueVO) ) return false;
		WorkOrderItemIssueVO castOther = (WorkOrderItemIssueVO) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	/**
	 * Hashes pk alone, matching equals, so equal records always get equal hash codes.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
