/*
 * Collects the cost figures for one work order item and its part: bom, issued and shortage costs,
 * each in actual and standard form, sum, control, difference and variance costs, review details,
 * dates, a cost alarm flag and two sets. Every value arrives through a setter and is returned
 * unchanged, and no method adds, subtracts or compares costs, so costAlarm holds only what the
 * caller set. BigDecimal fields start at zero, text at "", the flag at false, and dates, sets and
 * keys at null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderItemPartDetailResult implements Serializable {

	private BigDecimal bomCost = BigDecimal.ZERO;
	private BigDecimal bomStdCost = BigDecimal.ZERO;
	private String description = "";
	private BigDecimal issuedCost = BigDecimal.ZERO;
	private BigDecimal issuedStdCost = BigDecimal.ZERO;
	/**
	 * Raw Set with no element type; it starts null, so callers must set it before iterating, and
	 * the getter hands back the same reference, so outside changes show through.
	 */
	private Set items;
	private PartPK partPk;
	private BigDecimal shortageCost = BigDecimal.ZERO;
	private BigDecimal shortageStdCost = BigDecimal.ZERO;
	private Date deliveryDate;
	private BigDecimal diffCost = BigDecimal.ZERO;
	private String partFrom = "";
	private BigDecimal quantity = BigDecimal.ZERO;
	/**
	 * Another raw Set held by reference, starting null like items.
	 */
	private Set refDocTwoes;
	private String reviewedBy = "";
	/**
	 * reviewedBy, reviewedDate and reviewedDesc are independent; setting one does not fill the
	 * others, so a review may be only partly recorded.
	 */
	private Date reviewedDate;
	private String reviewedDesc = "";
	private Date startDate;
	private String status = "";
	/**
	 * sumCost, totControlCost, diffCost and varianceCost are plain stored values; the class keeps
	 * no formula linking them.
	 */
	private BigDecimal sumCost = BigDecimal.ZERO;
	private BigDecimal totControlCost = BigDecimal.ZERO;
	private BigDecimal varianceCost = BigDecimal.ZERO;
	private String wiSetId = "";
	private WorkOrderItemPK woItemPk;
	/**
	 * A primitive boolean, so it reads false until set and can never be null, unlike the other
	 * non-text fields.
	 */
	private boolean costAlarm;

	public WorkOrderItemPartDetailResult() {}

	public BigDecimal getBomCost() {
		return bomCost;
	}

	public void setBomCost(BigDecimal bomCost) {
		this.bomCost = bomCost;
	}

	public BigDecimal getBomStdCost() {
		return bomStdCost;
	}

	public void setBomStdCost(BigDecimal bomStdCost) {
		this.bomStdCost = bomStdCost;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getIssuedCost() {
		return issuedCost;
	}

	public void setIssuedCost(BigDecimal issuedCost) {
		this.issuedCost = issuedCost;
	}

	public BigDecimal getIssuedStdCost() {
		return issuedStdCost;
	}

	public void setIssuedStdCost(BigDecimal issuedStdCost) {
		this.issuedStdCost = issuedStdCost;
	}

	public Set getItems() {
		return items;
	}

	public void setItems(Set items) {
		this.items = items;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public BigDecimal getShortageCost() {
		return shortageCost;
	}

	public void setShortageCost(BigDecimal shortageCost) {
		this.shortageCost = shortageCost;
	}

	public BigDecimal getShortageStdCost() {
		return shortageStdCost;
	}

	public void setShortageStdCost(BigDecimal shortageStdCost) {
		this.shortageStdCost = shortageStdCost;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public BigDecimal getDiffCost() {
		return diffCost;
	}

	public void setDiffCost(BigDecimal diffCost) {
		this.diffCost = diffCost;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public Set getRefDocTwoes() {
		return refDocTwoes;
	}

	public void setRefDocTwoes(Set refDocTwoes) {
		this.refDocTwoes = refDocTwoes;
	}

	public String getReviewedBy() {
		return reviewedBy;
	}

	public void setReviewedBy(String reviewedBy) {
		this.reviewedBy = reviewedBy;
	}

	public Date getReviewedDate() {
		return reviewedDate;
	}

	public void setReviewedDate(Date reviewedDate) {
		this.reviewedDate = reviewedDate;
	}

	public String getReviewedDesc() {
		return reviewedDesc;
	}

	public void setReviewedDesc(String reviewedDesc) {
		this.reviewedDesc = reviewedDesc;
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

	public BigDecimal getSumCost() {
		return sumCost;
	}

	public void setSumCost(BigDecimal sumCost) {
		this.sumCost = sumCost;
	}

	public BigDecimal getTotControlCost() {
		return totControlCost;
	}

	public void setTotControlCost(BigDecimal totControlCost) {
		this.totControlCost = totControlCost;
	}

	public BigDecimal getVarianceCost() {
		return varianceCost;
	}

	public void setVarianceCost(BigDecimal varianceCost) {
		this.varianceCost = varianceCost;
	}

	public String getWiSetId() {
		return wiSetId;
	}

	public void setWiSetId(String wiSetId) {
		this.wiSetId = wiSetId;
	}

	public WorkOrderItemPK getWoItemPk() {
		return woItemPk;
	}

	public void setWoItemPk(WorkOrderItemPK woItemPk) {
		this.woItemPk = woItemPk;
	}

	/**
	 * Uses the is prefix, the JavaBeans form for a primitive boolean property.
	 */
	public boolean isCostAlarm() {
		return costAlarm;
	}

	public void setCostAlarm(boolean costAlarm) {
		this.costAlarm = costAlarm;
	}

	/**
	 * Prints only bomCost, bomStdCost and description; no equals is defined, so two results with
	 * the same woItemPk stay distinct in a set.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("bomCost", bomCost)
			.append("bomStdCost", bomStdCost)
			.append("description", description)
			.toString();
	}
}
