/*
 * Holds one line offered for issuing against a work order item. It carries the part and work order
 * item keys, the quantity asked for and issued, and stock figures. It also holds costs, minIssued
 * and maxIssued, and the part's lot, revision and serial. Every amount starts at zero and every
 * text at an empty string, while the two keys and the item number start null. The two location
 * collections are raw, so their element type is whatever the caller puts in.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

public class IssuingItemResult implements Serializable
{

	/**
	 * partPk and workOrderItemPK have no default and stay null until a caller sets them.
	 */
	private PartPK partPk;
	private WorkOrderItemPK workOrderItemPK;
	private BigDecimal quantityIssued = BigDecimal.ZERO;
	/**
	 * Read through getIsGroup and setIsGroup, so bean introspection names the property isGroup,
	 * not group.
	 */
	private boolean isGroup;
	/**
	 * A Short wrapper with no default, unlike the zeroed amounts, so it reads null until set.
	 */
	private Short itemNumber;
	private BigDecimal quantity = BigDecimal.ZERO;
	private String partFrom = "";
	private BigDecimal totalOnhand = BigDecimal.ZERO;
	/**
	 * Starts at zero like totalOnhand; nothing here derives either figure from the locations.
	 */
	private BigDecimal ondemand = BigDecimal.ZERO;
	private boolean traceable;
	/**
	 * The getter returns this list itself, so a caller adding to it changes this object.
	 */
	private Collection partLocations = new ArrayList();
	private BigDecimal avgCost = BigDecimal.ZERO;
	private BigDecimal cost = BigDecimal.ZERO;
	/**
	 * minIssued and maxIssued both start at zero, and nothing here keeps minIssued at or below
	 * maxIssued.
	 */
	private BigDecimal minIssued = BigDecimal.ZERO;
	private BigDecimal maxIssued = BigDecimal.ZERO;
	private String description = "";
	private String lot = "";
	private String revision = "";
	private String serial = "";
	/**
	 * A second raw list, kept apart from partLocations. Both start empty, and each setter swaps in
	 * the caller's collection.
	 */
	private Collection othersLocations = new ArrayList();

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public WorkOrderItemPK getWorkOrderItemPK() {
		return workOrderItemPK;
	}

	public void setWorkOrderItemPK(WorkOrderItemPK workOrderItemPK) {
		this.workOrderItemPK = workOrderItemPK;
	}

	public BigDecimal getQuantityIssued() {
		return quantityIssued;
	}

	public void setQuantityIssued(BigDecimal quantityIssued) {
		this.quantityIssued = quantityIssued;
	}

	public boolean getIsGroup() {
		return isGroup;
	}

	public void setIsGroup(boolean isGroup) {
		this.isGroup = isGroup;
	}

	public Short getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Short itemNumber) {
		this.itemNumber = itemNumber;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public BigDecimal getTotalOnhand() {
		return totalOnhand;
	}

	public void setTotalOnhand(BigDecimal totalOnhand) {
		this.totalOnhand = totalOnhand;
	}

	public BigDecimal getOndemand() {
		return ondemand;
	}

	public void setOndemand(BigDecimal ondemand) {
		this.ondemand = ondemand;
	}

	public boolean isTraceable() {
		return traceable;
	}

	public void setTraceable(boolean traceable) {
		this.traceable = traceable;
	}

	public Collection getPartLocations() {
		return partLocations;
	}

	public void setPartLocations(Collection partLocations) {
		this.partLocations = partLocations;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public BigDecimal getMinIssued() {
		return minIssued;
	}

	public void setMinIssued(BigDecimal minIssued) {
		this.minIssued = minIssued;
	}

	public BigDecimal getMaxIssued() {
		return maxIssued;
	}

	public void setMaxIssued(BigDecimal maxIssued) {
		this.maxIssued = maxIssued;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLot() {
		return lot;
	}

	public void setLot(String lot) {
		this.lot = lot;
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

	public Collection getOthersLocations() {
		return othersLocations;
	}

	public void setOthersLocations(Collection othersLocations) {
		this.othersLocations = othersLocations;
	}
}
