/*
 * Flat row for a cycle count list. It holds the count key, part details and unit, the system
 * on-hand and average cost, and the counted results: new on-hand, new location, difference, who
 * counted, the count date and a commit flag. The class only carries values and derives none of
 * them. It has no equals or hashCode, so rows compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class CycleCountListResult implements Serializable
{

	/**
	 * newLocation and newOnhand hold the counted values; location and systemOnhand hold the
	 * recorded ones.
	 */
	private String newLocation = "";
	/**
	 * Every BigDecimal field starts at ZERO, so a row with no count still gives a non-null zero
	 * quantity and cost.
	 */
	private BigDecimal newOnhand = BigDecimal.ZERO;
	private CycleCountPK pk;
	private String location = "";
	/**
	 * The two dates have no default and stay null until set.
	 */
	private Date startDate;
	private String partNumber = "";
	private String partType = "";
	private String partClass = "";
	private String unit = "";
	private String description = "";
	private BigDecimal systemOnhand = BigDecimal.ZERO;
	private BigDecimal avgCost = BigDecimal.ZERO;
	/**
	 * Set by the caller; nothing here keeps it in step with newOnhand and systemOnhand, so
	 * changing either quantity leaves it stale.
	 */
	private BigDecimal diffcount = BigDecimal.ZERO;
	/**
	 * Defaults to false.
	 */
	private boolean commited;
	private String countedBy = "";
	private Date countedDate;

	public String getNewLocation() {
		return newLocation;
	}

	public void setNewLocation(String newLocation) {
		this.newLocation = newLocation;
	}

	public BigDecimal getNewOnhand() {
		return newOnhand;
	}

	public void setNewOnhand(BigDecimal newOnhand) {
		this.newOnhand = newOnhand;
	}

	public CycleCountPK getPk() {
		return pk;
	}

	public void setPk(CycleCountPK pk) {
		this.pk = pk;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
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

	public String getPartClass() {
		return partClass;
	}

	public void setPartClass(String partClass) {
		this.partClass = partClass;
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
}
