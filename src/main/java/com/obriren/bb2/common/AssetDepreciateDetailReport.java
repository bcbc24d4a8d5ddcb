/*
 * Holds one row of the asset depreciation detail report: the asset's number, type, description,
 * department, quantity, cost, salvage, using life and monthly rate, the accumulated, yearly and
 * undepreciated depreciation figures, an estimate, and a map of further depreciation amounts by
 * string key. Every value is stored and returned as set; the class computes none of them and puts
 * no rule on the map's keys.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * One row of the asset depreciate detail report, filled by alias from the query.
 */
public class AssetDepreciateDetailReport implements Serializable {

	/**
	 * Starts as an empty HashMap, not null. The getter returns the live map, so putting entries
	 * through it fills this row, and the setter keeps the caller's map itself rather than a copy.
	 */
	private Map<String,BigDecimal> depreciate = new HashMap();
	private String assetNumber = "";
	private BigDecimal initialDepreciateCost = BigDecimal.ZERO;
	private BigDecimal acquisitionCost = BigDecimal.ZERO;
	/**
	 * depreciatedAccm, lastYearDepreciationAccm, currentYearDepreciationAccm,
	 * currentYearDepreciateTotal and undepreciatedBalance are stored separately; no method here
	 * sums or subtracts them, so the caller sets each one.
	 */
	private BigDecimal depreciatedAccm = BigDecimal.ZERO;
	private BigDecimal lastYearDepreciationAccm = BigDecimal.ZERO;
	private BigDecimal currentYearDepreciationAccm = BigDecimal.ZERO;
	private BigDecimal currentYearDepreciateTotal = BigDecimal.ZERO;
	private BigDecimal undepreciatedBalance = BigDecimal.ZERO;
	private String assetType = "";
	private String description = "";
	private BigDecimal netSalvage = BigDecimal.ZERO;
	private String departmentID = "";
	/**
	 * The only primitive field: it cannot be null and reads 0 when never set, so a reader cannot
	 * tell an unset value from a real zero.
	 */
	private int usingLife;
	private BigDecimal quantity = BigDecimal.ZERO;
	/**
	 * Stored as given; nothing here applies it to acquisitionCost or usingLife to produce
	 * estimateDepreciate.
	 */
	private BigDecimal monthDepreciationRate = BigDecimal.ZERO;
	private BigDecimal estimateDepreciate = BigDecimal.ZERO;

	public Map<String,BigDecimal> getDepreciate() {
		return depreciate;
	}

	/**
	 * Passing null here makes getDepreciate return null, ending the empty-map default.
	 */
	public void setDepreciate(Map<String,BigDecimal> depreciate) {
		this.depreciate = depreciate;
	}

	public String getAssetNumber() {
		return assetNumber;
	}

	public void setAssetNumber(String assetNumber) {
		this.assetNumber = assetNumber;
	}

	public BigDecimal getInitialDepreciateCost() {
		return initialDepreciateCost;
	}

	public void setInitialDepreciateCost(BigDecimal initialDepreciateCost) {
		this.initialDepreciateCost = initialDepreciateCost;
	}

	public BigDecimal getAcquisitionCost() {
		return acquisitionCost;
	}

	public void setAcquisitionCost(BigDecimal acquisitionCost) {
		this.acquisitionCost = acquisitionCost;
	}

	public BigDecimal getDepreciatedAccm() {
		return depreciatedAccm;
	}

	public void setDepreciatedAccm(BigDecimal depreciatedAccm) {
		this.depreciatedAccm = depreciatedAccm;
	}

	public BigDecimal getLastYearDepreciationAccm() {
		return lastYearDepreciationAccm;
	}

	public void setLastYearDepreciationAccm(BigDecimal lastYearDepreciationAccm) {
		this.lastYearDepreciationAccm = lastYearDepreciationAccm;
	}

	public BigDecimal getCurrentYearDepreciationAccm() {
		return currentYearDepreciationAccm;
	}

	public void setCurrentYearDepreciationAccm(BigDecimal currentYearDepreciationAccm) {
		this.currentYearDepreciationAccm = currentYearDepreciationAccm;
	}

	public BigDecimal getCurrentYearDepreciateTotal() {
		return currentYearDepreciateTotal;
	}

	public void setCurrentYearDepreciateTotal(BigDecimal currentYearDepreciateTotal) {
		this.currentYearDepreciateTotal = currentYearDepreciateTotal;
	}

	public BigDecimal getUndepreciatedBalance() {
		return undepreciatedBalance;
	}

	public void setUndepreciatedBalance(BigDecimal undepreciatedBalance) {
		this.undepreciatedBalance = undepreciatedBalance;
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

	public BigDecimal getNetSalvage() {
		return netSalvage;
	}

	public void setNetSalvage(BigDecimal netSalvage) {
		this.netSalvage = netSalvage;
	}

	public String getDepartmentID() {
		return departmentID;
	}

	public void setDepartmentID(String departmentID) {
		this.departmentID = departmentID;
	}

	public int getUsingLife() {
		return usingLife;
	}

	public void setUsingLife(int usingLife) {
		this.usingLife = usingLife;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getMonthDepreciationRate() {
		return monthDepreciationRate;
	}

	public void setMonthDepreciationRate(BigDecimal monthDepreciationRate) {
		this.monthDepreciationRate = monthDepreciationRate;
	}

	public BigDecimal getEstimateDepreciate() {
		return estimateDepreciate;
	}

	public void setEstimateDepreciate(BigDecimal estimateDepreciate) {
		this.estimateDepreciate = estimateDepreciate;
	}
}
