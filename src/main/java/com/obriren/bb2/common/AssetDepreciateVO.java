/*
 * Carries one asset's depreciation figures for a month alongside the asset's accounts, department,
 * location, status, type, acquisition cost and category. Identity rests only on the composite key
 * in pk: equals and hashCode delegate to AssetDepreciatePK's own equals and hashCode, so two
 * objects with different amounts but the same asset number and month are equal. Every amount
 * starts at BigDecimal.ZERO and every text field at an empty string, while pk starts null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of asset depreciate; identity is pk alone.
 */
public class AssetDepreciateVO extends VO implements Serializable {

	private String transactionNumber = "";
	/**
	 * Every BigDecimal field starts at BigDecimal.ZERO, so getters return zero rather than null
	 * until a setter is passed null.
	 */
	private BigDecimal monthDepreciationRate = BigDecimal.ZERO;
	private String amortizationExpenseAccount = "";
	/**
	 * Starts null and no constructor sets it; until setPk runs, equals compares null keys, so two
	 * such objects are equal, and hashCode returns 17 * 37 = 629.
	 */
	private AssetDepreciatePK pk;
	private BigDecimal depreciatedAccm = BigDecimal.ZERO;
	private BigDecimal netSalvage = BigDecimal.ZERO;
	private BigDecimal initialDepreciateCost = BigDecimal.ZERO;
	private BigDecimal currentMonthDepreciate = BigDecimal.ZERO;
	private BigDecimal undepreciatedBalance = BigDecimal.ZERO;
	/**
	 * A raw List, independent of amortizationExpenseAccount; nothing in this class keeps the two
	 * in step. The setter stores the caller's list itself, so later changes to that list show
	 * here.
	 */
	private List amortizationExpenseAccounts = new ArrayList();
	private String accumulatedDeprAccount = "";
	private String departmentID = "";
	private String location = "";
	private String usingStatus = "";
	private String assetType = "";
	private BigDecimal acquisitionCost = BigDecimal.ZERO;
	private String glCategory = "";
	/**
	 * A plain int, so it defaults to 0; an unset sequence cannot be told apart from a real 0.
	 */
	private int categorySequence;
	// the asset's description, as the depreciation list shows it; not kept with the depreciation
	private String description = "";

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	public BigDecimal getMonthDepreciationRate() {
		return monthDepreciationRate;
	}

	public void setMonthDepreciationRate(BigDecimal monthDepreciationRate) {
		this.monthDepreciationRate = monthDepreciationRate;
	}

	public String getAmortizationExpenseAccount() {
		return amortizationExpenseAccount;
	}

	public void setAmortizationExpenseAccount(String amortizationExpenseAccount) {
		this.amortizationExpenseAccount = amortizationExpenseAccount;
	}

	public AssetDepreciatePK getPk() {
		return pk;
	}

	public void setPk(AssetDepreciatePK pk) {
		this.pk = pk;
	}

	public BigDecimal getDepreciatedAccm() {
		return depreciatedAccm;
	}

	public void setDepreciatedAccm(BigDecimal depreciatedAccm) {
		this.depreciatedAccm = depreciatedAccm;
	}

	public BigDecimal getNetSalvage() {
		return netSalvage;
	}

	public void setNetSalvage(BigDecimal netSalvage) {
		this.netSalvage = netSalvage;
	}

	public BigDecimal getInitialDepreciateCost() {
		return initialDepreciateCost;
	}

	public void setInitialDepreciateCost(BigDecimal initialDepreciateCost) {
		this.initialDepreciateCost = initialDepreciateCost;
	}

	public BigDecimal getCurrentMonthDepreciate() {
		return currentMonthDepreciate;
	}

	public void setCurrentMonthDepreciate(BigDecimal currentMonthDepreciate) {
		this.currentMonthDepreciate = currentMonthDepreciate;
	}

	public BigDecimal getUndepreciatedBalance() {
		return undepreciatedBalance;
	}

	public void setUndepreciatedBalance(BigDecimal undepreciatedBalance) {
		this.undepreciatedBalance = undepreciatedBalance;
	}

	public List getAmortizationExpenseAccounts() {
		return amortizationExpenseAccounts;
	}

	public void setAmortizationExpenseAccounts(List amortizationExpenseAccounts) {
		this.amortizationExpenseAccounts = amortizationExpenseAccounts;
	}

	public String getAccumulatedDeprAccount() {
		return accumulatedDeprAccount;
	}

	public void setAccumulatedDeprAccount(String accumulatedDeprAccount) {
		this.accumulatedDeprAccount = accumulatedDeprAccount;
	}

	public String getDepartmentID() {
		return departmentID;
	}

	public void setDepartmentID(String departmentID) {
		this.departmentID = departmentID;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getUsingStatus() {
		return usingStatus;
	}

	public void setUsingStatus(String usingStatus) {
		this.usingStatus = usingStatus;
	}

	public String getAssetType() {
		return assetType;
	}

	public void setAssetType(String assetType) {
		this.assetType = assetType;
	}

	public BigDecimal getAcquisitionCost() {
		return acquisitionCost;
	}

	public void setAcquisitionCost(BigDecimal acquisitionCost) {
		this.acquisitionCost = acquisitionCost;
	}

	public String getGlCategory() {
		return glCategory;
	}

	public void setGlCategory(String glCategory) {
		this.glCategory = glCategory;
	}

	public int getCategorySequence() {
		return categorySequence;
	}

	public void setCategorySequence(int categorySequence) {
		this.categorySequence = categorySequence;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Compares pk only: EqualsBuilder.append treats two null keys as equal and one null key as
	 * unequal, and otherwise calls AssetDepreciatePK.equals, which compares asset number and
	 * month.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AssetDepreciateVO))
			return false;
		AssetDepreciateVO castOther = (AssetDepreciateVO) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes pk alone, matching equals: with the default HashCodeBuilder this is 629 plus the
	 * key's hash, for example 629 + 23273 = 23902 for a key built with the no-argument
	 * constructor.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
