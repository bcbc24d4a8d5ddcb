/*
 * Carries one row per part for a report over the period between two dates. Each row holds
 * identifying text, issued and received amounts with their money values, and two matching groups
 * of quantities, prefixed new and old, each with an onhand total and a cost. The class only stores
 * what it is given and keeps no links between fields. It can be serialized as a unit because every
 * field type is Serializable.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class InventoryReportListResult implements Serializable
{

	/**
	 * Text fields start empty rather than null, so calling equals or length on an unset row does
	 * not throw; passing null to a setter removes that guarantee.
	 */
	private String partNumber = "";
	private String partType = "";
	private String partDescription = "";
	/**
	 * Issued and received counts and their money totals are separate fields; nothing here
	 * multiplies a count by a cost, so the caller sets each one.
	 */
	private BigDecimal totalIssued = BigDecimal.ZERO;
	private BigDecimal totalIssuedMoney = BigDecimal.ZERO;
	private BigDecimal totalReceived = BigDecimal.ZERO;
	private BigDecimal totalRecMoney = BigDecimal.ZERO;
	/**
	 * The period bounds start null, and the class does not check that dateFrom comes before
	 * dateTo.
	 */
	private Date dateFrom;
	private Date dateTo;
	/**
	 * This class does not sum the four new quantities into totalNewOnhand; if one of them changes,
	 * totalNewOnhand keeps its old value until it is set again.
	 */
	private BigDecimal newSipQty = BigDecimal.ZERO;
	private BigDecimal newSitQty = BigDecimal.ZERO;
	private BigDecimal newLnQty = BigDecimal.ZERO;
	private BigDecimal newQaQty = BigDecimal.ZERO;
	/**
	 * Like every BigDecimal here it starts at BigDecimal.ZERO; compare it with compareTo, because
	 * ZERO.equals a zero of another scale such as 0.00 returns false.
	 */
	private BigDecimal totalNewOnhand = BigDecimal.ZERO;
	private BigDecimal totalNewCost = BigDecimal.ZERO;
	/**
	 * Mirrors the new group with the same four suffixes; the two groups are set independently and
	 * nothing ties one to the other.
	 */
	private BigDecimal oldSipQty = BigDecimal.ZERO;
	private BigDecimal oldSitQty = BigDecimal.ZERO;
	private BigDecimal oldLnQty = BigDecimal.ZERO;
	private BigDecimal oldQaQty = BigDecimal.ZERO;
	/**
	 * Like totalNewOnhand, this is not computed from its four quantities and holds only what was
	 * last set.
	 */
	private BigDecimal totalOldOnhand = BigDecimal.ZERO;
	private BigDecimal totalOldCost = BigDecimal.ZERO;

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

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
	}

	public BigDecimal getTotalIssued() {
		return totalIssued;
	}

	public void setTotalIssued(BigDecimal totalIssued) {
		this.totalIssued = totalIssued;
	}

	public BigDecimal getTotalIssuedMoney() {
		return totalIssuedMoney;
	}

	public void setTotalIssuedMoney(BigDecimal totalIssuedMoney) {
		this.totalIssuedMoney = totalIssuedMoney;
	}

	public BigDecimal getTotalReceived() {
		return totalReceived;
	}

	public void setTotalReceived(BigDecimal totalReceived) {
		this.totalReceived = totalReceived;
	}

	public BigDecimal getTotalRecMoney() {
		return totalRecMoney;
	}

	public void setTotalRecMoney(BigDecimal totalRecMoney) {
		this.totalRecMoney = totalRecMoney;
	}

	public Date getDateFrom() {
		return dateFrom;
	}

	/**
	 * Stores the caller's Date object itself, so changing that object later also changes this
	 * row's period.
	 */
	public void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}

	public Date getDateTo() {
		return dateTo;
	}

	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}

	public BigDecimal getNewSipQty() {
		return newSipQty;
	}

	public void setNewSipQty(BigDecimal newSipQty) {
		this.newSipQty = newSipQty;
	}

	public BigDecimal getNewSitQty() {
		return newSitQty;
	}

	public void setNewSitQty(BigDecimal newSitQty) {
		this.newSitQty = newSitQty;
	}

	public BigDecimal getNewLnQty() {
		return newLnQty;
	}

	public void setNewLnQty(BigDecimal newLnQty) {
		this.newLnQty = newLnQty;
	}

	public BigDecimal getNewQaQty() {
		return newQaQty;
	}

	public void setNewQaQty(BigDecimal newQaQty) {
		this.newQaQty = newQaQty;
	}

	public BigDecimal getTotalNewOnhand() {
		return totalNewOnhand;
	}

	public void setTotalNewOnhand(BigDecimal totalNewOnhand) {
		this.totalNewOnhand = totalNewOnhand;
	}

	public BigDecimal getTotalNewCost() {
		return totalNewCost;
	}

	public void setTotalNewCost(BigDecimal totalNewCost) {
		this.totalNewCost = totalNewCost;
	}

	public BigDecimal getOldSipQty() {
		return oldSipQty;
	}

	public void setOldSipQty(BigDecimal oldSipQty) {
		this.oldSipQty = oldSipQty;
	}

	public BigDecimal getOldSitQty() {
		return oldSitQty;
	}

	public void setOldSitQty(BigDecimal oldSitQty) {
		this.oldSitQty = oldSitQty;
	}

	public BigDecimal getOldLnQty() {
		return oldLnQty;
	}

	public void setOldLnQty(BigDecimal oldLnQty) {
		this.oldLnQty = oldLnQty;
	}

	public BigDecimal getOldQaQty() {
		return oldQaQty;
	}

	public void setOldQaQty(BigDecimal oldQaQty) {
		this.oldQaQty = oldQaQty;
	}

	public BigDecimal getTotalOldOnhand() {
		return totalOldOnhand;
	}

	public void setTotalOldOnhand(BigDecimal totalOldOnhand) {
		this.totalOldOnhand = totalOldOnhand;
	}

	public BigDecimal getTotalOldCost() {
		return totalOldCost;
	}

	public void setTotalOldCost(BigDecimal totalOldCost) {
		this.totalOldCost = totalOldCost;
	}
}
