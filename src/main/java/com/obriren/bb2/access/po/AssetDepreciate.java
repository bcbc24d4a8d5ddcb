/*
 * Records one depreciation entry for an asset, keyed by a composite key object. It holds
 * department, location, status and type text; cost, salvage, rate, monthly and accumulated
 * amounts; an undepreciated balance; account numbers; a GL category with a sequence number; and a
 * list of expense accounts. No method computes the balance or the monthly amount from the other
 * figures, so they are stored as supplied. Equality, hashing and toString use the key only.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.obriren.bb2.common.AssetDepreciatePK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AssetDepreciate extends PO implements Serializable {

	private AssetDepreciatePK pk;
	private String departmentID = "";
	private String location = "";
	private String usingStatus = "";
	private String assetType = "";
	private String amortizationExpenseAccount = "";
	private String transactionNumber = "";
	private BigDecimal acquisitionCost = BigDecimal.ZERO;
	private BigDecimal initialDepreciateCost = BigDecimal.ZERO;
	private BigDecimal currentMonthDepreciate = BigDecimal.ZERO;
	private BigDecimal netSalvage = BigDecimal.ZERO;
	private BigDecimal depreciatedAccm = BigDecimal.ZERO;
	private BigDecimal monthDepreciationRate = BigDecimal.ZERO;
	/**
	 * Kept as its own field and not derived here from acquisitionCost or depreciatedAccm, so
	 * updating one of those amounts leaves it unchanged.
	 */
	private BigDecimal undepreciatedBalance = BigDecimal.ZERO;
	/**
	 * A List rather than the Set used on Asset, so order is kept and duplicates are allowed; it is
	 * raw and starts empty.
	 */
	private List amortizationExpenseAccounts = new ArrayList();
	private String accumulatedDeprAccount = "";
	private String glCategory = "";
	/**
	 * A primitive int that defaults to 0; it is not part of equals, so entries that differ only in
	 * sequence compare equal when their keys match.
	 */
	private int categorySequence;

	public AssetDepreciatePK getPk() {
		return pk;
	}

	public void setPk(AssetDepreciatePK pk) {
		this.pk = pk;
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

	public String getAmortizationExpenseAccount() {
		return amortizationExpenseAccount;
	}

	public void setAmortizationExpenseAccount(String amortizationExpenseAccount) {
		this.amortizationExpenseAccount = amortizationExpenseAccount;
	}

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	public BigDecimal getAcquisitionCost() {
		return acquisitionCost;
	}

	public void setAcquisitionCost(BigDecimal acquisitionCost) {
		this.acquisitionCost = acquisitionCost;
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

	public BigDecimal getNetSalvage() {
		return netSalvage;
	}

	public void setNetSalvage(BigDecimal netSalvage) {
		this.netSalvage = netSalvage;
	}

	public BigDecimal getDepreciatedAccm() {
		return depreciatedAccm;
	}

	public void setDepreciatedAccm(BigDecimal depreciatedAccm) {
		this.depreciatedAccm = depreciatedAccm;
	}

	public BigDecimal getMonthDepreciationRate() {
		return monthDepreciationRate;
	}

	public void setMonthDepreciationRate(BigDecimal monthDepreciationRate) {
		this.monthDepreciationRate = monthDepreciationRate;
	}

	public BigDecimal getUndepreciatedBalance() {
		return undepreciatedBalance;
	}

	public void setUndepreciatedBalance(BigDecimal undepreciatedBalance) {
		this.undepreciatedBalance = undepreciatedBalance;
	}

	/**
	 * Returns the live list, so edits made through it change this entry.
	 */
	public List getAmortizationExpenseAccounts() {
		return amortizationExpenseAccounts;
	}

	/**
	 * Stores the given reference without copying it; passing null replaces the empty default.
	 */
	public void setAmortizationExpenseAccounts(List amortizationExpenseAccounts) {
		this.amortizationExpenseAccounts = amortizationExpenseAccounts;
	}

	public String getAccumulatedDeprAccount() {
		return accumulatedDeprAccount;
	}

	public void setAccumulatedDeprAccount(String accumulatedDeprAccount) {
		this.accumulatedDeprAccount = accumulatedDeprAccount;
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

	/**
	 * With ToStringBuilder's default style the text holds only the class name, identity hash and
	 * pk, so amounts never appear in logs.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Has no same-reference shortcut, so every call compares keys; a null argument fails the
	 * instanceof test and returns false, while two entries with null keys are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof AssetDepreciate)) return false;
		AssetDepreciate castOther = (AssetDepreciate) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * A key-only hash that stays consistent with equals; a null key gives 629 from the default
	 * seeds 17 and 37.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
