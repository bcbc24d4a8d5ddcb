/*
 * Holds the cost control figures of one work order item: part, quantity, variance, summed and
 * control costs, their difference, an alarm flag and who reviewed it, when and with what note.
 * Every value is stored as given. diffCost and costAlarm are not derived from the other costs
 * here.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class WOItemCostControlAgent implements Serializable
{

	private BB2Part part;
	/**
	 * The money and quantity fields start at zero, so an unset item reads as zero cost rather than
	 * null.
	 */
	private BigDecimal qty = BigDecimal.ZERO;
	private BigDecimal varianceCost = BigDecimal.ZERO;
	private BigDecimal sumCost = BigDecimal.ZERO;
	private BigDecimal totControlCost = BigDecimal.ZERO;
	private BigDecimal diffCost = BigDecimal.ZERO;
	/**
	 * Null until set. The class has no equals of its own, so two agents for the same pk are still
	 * different objects in a collection.
	 */
	private WorkOrderItemPK pk;
	/**
	 * False until set, independent of the cost fields.
	 */
	private boolean costAlarm;
	/**
	 * The reviewer and note start empty, while reviewedDate stays null until set, so an unreviewed
	 * item has an empty reviewer and a null date.
	 */
	private String reviewedBy = "";
	private Date reviewedDate;
	private String reviewedDesc = "";

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getVarianceCost() {
		return varianceCost;
	}

	public void setVarianceCost(BigDecimal varianceCost) {
		this.varianceCost = varianceCost;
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

	public BigDecimal getDiffCost() {
		return diffCost;
	}

	public void setDiffCost(BigDecimal diffCost) {
		this.diffCost = diffCost;
	}

	public WorkOrderItemPK getPk() {
		return pk;
	}

	public void setPk(WorkOrderItemPK pk) {
		this.pk = pk;
	}

	public boolean isCostAlarm() {
		return costAlarm;
	}

	public void setCostAlarm(boolean costAlarm) {
		this.costAlarm = costAlarm;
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
}
