/*
 * Flat listing row for physical inventory that joins part details, location, counted and system
 * on-hand quantities, work-in-process and quality-checking quantities, average cost, the row key
 * and counting details. Numbers start at BigDecimal.ZERO and strings empty, while pk, startDate
 * and countedDate start null. Nothing here derives one value from another: diffcount and
 * totalNewOnhand are stored exactly as set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class PhysicalInventoryListResult implements Serializable
{

	private String partNumber = "";
	private String partType = "";
	private String location = "";
	/**
	 * Independent of systemOnhand; nothing here compares the two or updates diffcount when either
	 * changes.
	 */
	private BigDecimal newOnhand = BigDecimal.ZERO;
	/**
	 * Same key type as PhysicalInventoryVO, so a row can be matched to its stored record by key
	 * equality on row, page and worksheet number.
	 */
	private PhysicalInventoryPK pk;
	/**
	 * Separate from location; both are kept as plain strings and neither overwrites the other
	 * here.
	 */
	private String newLocation = "";
	private String tagNumber = "";
	private Date startDate;
	private String unit = "";
	private String description = "";
	private BigDecimal systemOnhand = BigDecimal.ZERO;
	private BigDecimal workInProcessQty = BigDecimal.ZERO;
	private BigDecimal inQualityCheckingQty = BigDecimal.ZERO;
	private BigDecimal avgCost = BigDecimal.ZERO;
	/**
	 * Named diffcount here but diffCount in PhysicalInventoryVO, so code that copies between the
	 * two by property name must pair them explicitly.
	 */
	private BigDecimal diffcount = BigDecimal.ZERO;
	/**
	 * Read through isCommited here, whereas PhysicalInventoryVO exposes the same flag through
	 * getCommited; false by default.
	 */
	private boolean commited;
	private String countedBy = "";
	private Date countedDate;
	/**
	 * Stored as given; it is not summed from newOnhand here.
	 */
	private BigDecimal totalNewOnhand = BigDecimal.ZERO;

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

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public BigDecimal getNewOnhand() {
		return newOnhand;
	}

	public void setNewOnhand(BigDecimal newOnhand) {
		this.newOnhand = newOnhand;
	}

	public PhysicalInventoryPK getPk() {
		return pk;
	}

	public void setPk(PhysicalInventoryPK pk) {
		this.pk = pk;
	}

	public String getNewLocation() {
		return newLocation;
	}

	public void setNewLocation(String newLocation) {
		this.newLocation = newLocation;
	}

	public String getTagNumber() {
		return tagNumber;
	}

	public void setTagNumber(String tagNumber) {
		this.tagNumber = tagNumber;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getSystemOnhand() {
		return systemOnhand;
	}

	public void setSystemOnhand(BigDecimal systemOnhand) {
		this.systemOnhand = systemOnhand;
	}

	public BigDecimal getWorkInProcessQty() {
		return workInProcessQty;
	}

	public void setWorkInProcessQty(BigDecimal workInProcessQty) {
		this.workInProcessQty = workInProcessQty;
	}

	public BigDecimal getInQualityCheckingQty() {
		return inQualityCheckingQty;
	}

	public void setInQualityCheckingQty(BigDecimal inQualityCheckingQty) {
		this.inQualityCheckingQty = inQualityCheckingQty;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public BigDecimal getDiffcount() {
		return diffcount;
	}

	public void setDiffcount(BigDecimal diffcount) {
		this.diffcount = diffcount;
	}

	public boolean isCommited() {
		return commited;
	}

	public void setCommited(boolean commited) {
		this.commited = commited;
	}

	public String getCountedBy() {
		return countedBy;
	}

	public void setCountedBy(String countedBy) {
		this.countedBy = countedBy;
	}

	public Date getCountedDate() {
		return countedDate;
	}

	public void setCountedDate(Date countedDate) {
		this.countedDate = countedDate;
	}

	public BigDecimal getTotalNewOnhand() {
		return totalNewOnhand;
	}

	public void setTotalNewOnhand(BigDecimal totalNewOnhand) {
		this.totalNewOnhand = totalNewOnhand;
	}
}
