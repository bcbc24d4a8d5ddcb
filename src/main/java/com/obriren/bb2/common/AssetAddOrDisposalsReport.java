/*
 * Holds one row of the asset additions or disposals report: the asset's number, type, description,
 * location and department, its acquisition date and cost, its depreciation status and start and
 * end dates, its quantity, and the depreciation, salvage and book value amounts. Each field has a
 * plain getter and setter; no value is derived from another here.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the asset add or disposals report, filled by alias from the query.
 */
public class AssetAddOrDisposalsReport implements Serializable {

	private String assetNumber = "";
	/**
	 * The three dates have no default and stay null until set; a getter returns the Date object
	 * held, so changing it changes the row.
	 */
	private Date acquisitionDate;
	private String depreciateStatus = "";
	private String assetType = "";
	private String description = "";
	private String location = "";
	/**
	 * The accessors spell this with a capital ID, so by JavaBeans naming the property is
	 * departmentID, and any lookup by property name must match that spelling.
	 */
	private String departmentID = "";
	private BigDecimal acquisitionCost = BigDecimal.ZERO;
	private Date depreciateStartDate;
	private Date depreciateEndDate;
	/**
	 * Quantity is a BigDecimal rather than an int, so fractional quantities are kept as given.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal initialDepreciateCost = BigDecimal.ZERO;
	private BigDecimal netSalvage = BigDecimal.ZERO;
	private BigDecimal accmDepreciateCost = BigDecimal.ZERO;
	/**
	 * Stored as given, not worked out from acquisitionCost, accmDepreciateCost or netSalvage; a
	 * caller that changes those sets this separately.
	 */
	private BigDecimal netBookValue = BigDecimal.ZERO;

	public String getAssetNumber() {
		return assetNumber;
	}

	public void setAssetNumber(String assetNumber) {
		this.assetNumber = assetNumber;
	}

	public Date getAcquisitionDate() {
		return acquisitionDate;
	}

	public void setAcquisitionDate(Date acquisitionDate) {
		this.acquisitionDate = acquisitionDate;
	}

	public String getDepreciateStatus() {
		return depreciateStatus;
	}

	public void setDepreciateStatus(String depreciateStatus) {
		this.depreciateStatus = depreciateStatus;
	}

	public String getAssetType() {
		return assetType;
	}

	public void setAssetType(String assetType) {
		this.assetType = assetType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getDepartmentID() {
		return departmentID;
	}

	public void setDepartmentID(String departmentID) {
		this.departmentID = departmentID;
	}

	public BigDecimal getAcquisitionCost() {
		return acquisitionCost;
	}

	public void setAcquisitionCost(BigDecimal acquisitionCost) {
		this.acquisitionCost = acquisitionCost;
	}

	public Date getDepreciateStartDate() {
		return depreciateStartDate;
	}

	public void setDepreciateStartDate(Date depreciateStartDate) {
		this.depreciateStartDate = depreciateStartDate;
	}

	public Date getDepreciateEndDate() {
		return depreciateEndDate;
	}

	public void setDepreciateEndDate(Date depreciateEndDate) {
		this.depreciateEndDate = depreciateEndDate;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getInitialDepreciateCost() {
		return initialDepreciateCost;
	}

	public void setInitialDepreciateCost(BigDecimal initialDepreciateCost) {
		this.initialDepreciateCost = initialDepreciateCost;
	}

	public BigDecimal getNetSalvage() {
		return netSalvage;
	}

	public void setNetSalvage(BigDecimal netSalvage) {
		this.netSalvage = netSalvage;
	}

	public BigDecimal getAccmDepreciateCost() {
		return accmDepreciateCost;
	}

	public void setAccmDepreciateCost(BigDecimal accmDepreciateCost) {
		this.accmDepreciateCost = accmDepreciateCost;
	}

	public BigDecimal getNetBookValue() {
		return netBookValue;
	}

	public void setNetBookValue(BigDecimal netBookValue) {
		this.netBookValue = netBookValue;
	}
}
