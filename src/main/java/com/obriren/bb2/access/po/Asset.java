/*
 * Stores a fixed asset record: identifying and descriptive text, cost, salvage and depreciation
 * figures, dates, account numbers with their company units, and two collections of related
 * records. No method computes anything: rates, the monthly amount and accumulated totals are
 * stored as given, so whatever derives them must keep them in step. Equality and hashing use the
 * asset number alone. Strings start empty, amounts at zero, usingLife at zero, dates null and both
 * collections as empty HashSets.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent asset, identified by assetNumber; PVFactory copies it to and from common.AssetVO by
 * property name.
 */
public class Asset extends PO implements Serializable {

	/**
	 * The sole identity field for equals and hashCode; change it only before the asset is placed
	 * in a hash-based collection.
	 */
	private String assetNumber = "";
	/**
	 * The monthly and annual rates are independent fields; nothing here derives one from the
	 * other, so setting one leaves the other unchanged.
	 */
	private BigDecimal monthDepreciationRate = BigDecimal.ZERO;
	private BigDecimal annualDepreciationRate = BigDecimal.ZERO;
	private BigDecimal initialDepreciateCost = BigDecimal.ZERO;
	private BigDecimal acquisitionCost = BigDecimal.ZERO;
	/**
	 * Both an amount and a rate of salvage are kept, and neither is computed here from the other
	 * or from acquisitionCost.
	 */
	private BigDecimal netSalvage = BigDecimal.ZERO;
	private String assetType = "";
	private String assetType2 = "";
	/**
	 * A BigDecimal rather than an int, so fractional quantities can be held.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal depreciatedCost = BigDecimal.ZERO;
	/**
	 * An amount paired with the currency code in foreignCurrency; both are stored as given, with
	 * no conversion against acquisitionCost.
	 */
	private BigDecimal foreignCurrencyCost = BigDecimal.ZERO;
	private String foreignCurrency = "";
	private BigDecimal depreciatedAccm = BigDecimal.ZERO;
	private String accumulatedDeprAccount = "";
	/**
	 * The start and end dates begin null and are not checked against each other, so an end date
	 * before the start date is accepted.
	 */
	private Date depreciateStartDate;
	private Date depreciateEndDate;
	private String description = "";
	private String depreciationType = "";
	private String glAccountNumber = "";
	private String lastChangeUser = "";
	/**
	 * This class never fills the audit fields itself; callers must set lastChangeUser and
	 * lastChangeDate on each change.
	 */
	private Date lastChangeDate;
	private String location = "";
	private String purchaseOrderNumber = "";
	private Date acquisitionDate;
	private String refDoc1 = "";
	private String refDoc2 = "";
	private String serialNumber = "";
	private BigDecimal estimateNetSalRate = BigDecimal.ZERO;
	private String departmentID = "";
	/**
	 * A primitive int, so it defaults to 0 and can never be null, unlike the date and amount
	 * fields; this class does not fix its unit.
	 */
	private int usingLife;
	private String usingStatus = "";
	private String depreciateStatus = "";
	private String mfgID = "";
	private String modelNO = "";
	private Date receiveDate;
	private Date datePaid;
	private String project = "";
	private String assetStatus = "";
	private String mfgCode = "";
	private String assignTo = "";
	private String comments = "";
	/**
	 * Both collections are raw Sets with no element type and start empty, so readers must cast
	 * elements themselves.
	 */
	private Set amortizationExpenseAccounts = new HashSet();
	private Set depreciations = new HashSet();
	/**
	 * A single account string kept alongside the amortizationExpenseAccounts set; the two are
	 * separate fields, and setting one does not update the other.
	 */
	private String amortizationExpenseAccount = "";
	private String companyUnitOfGlAcc = "";
	private String coUnitOfAccumulatedDeprAcc = "";
	/**
	 * A stored monthly amount, separate from monthDepreciationRate; nothing here multiplies the
	 * rate by a cost, so the two can disagree if only one is updated.
	 */
	private BigDecimal monthDepreciation = BigDecimal.ZERO;
	private String companyUnitOfAmorExpenseAcc = "";

	public String getAssetNumber() {
		return assetNumber;
	}

	public void setAssetNumber(String assetNumber) {
		this.assetNumber = assetNumber;
	}

	public BigDecimal getMonthDepreciationRate() {
		return monthDepreciationRate;
	}

	public void setMonthDepreciationRate(BigDecimal monthDepreciationRate) {
		this.monthDepreciationRate = monthDepreciationRate;
	}

	public BigDecimal getAnnualDepreciationRate() {
		return annualDepreciationRate;
	}

	public void setAnnualDepreciationRate(BigDecimal annualDepreciationRate) {
		this.annualDepreciationRate = annualDepreciationRate;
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

	public BigDecimal getNetSalvage() {
		return netSalvage;
	}

	public void setNetSalvage(BigDecimal netSalvage) {
		this.netSalvage = netSalvage;
	}

	public String getAssetType() {
		return assetType;
	}

	public void setAssetType(String assetType) {
		this.assetType = assetType;
	}

	public String getAssetType2() {
		return assetType2;
	}

	public void setAssetType2(String assetType2) {
		this.assetType2 = assetType2;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getDepreciatedCost() {
		return depreciatedCost;
	}

	public void setDepreciatedCost(BigDecimal depreciatedCost) {
		this.depreciatedCost = depreciatedCost;
	}

	public BigDecimal getForeignCurrencyCost() {
		return foreignCurrencyCost;
	}

	public void setForeignCurrencyCost(BigDecimal foreignCurrencyCost) {
		this.foreignCurrencyCost = foreignCurrencyCost;
	}

	public String getForeignCurrency() {
		return foreignCurrency;
	}

	public void setForeignCurrency(String foreignCurrency) {
		this.foreignCurrency = foreignCurrency;
	}

	public BigDecimal getDepreciatedAccm() {
		return depreciatedAccm;
	}

	public void setDepreciatedAccm(BigDecimal depreciatedAccm) {
		this.depreciatedAccm = depreciatedAccm;
	}

	public String getAccumulatedDeprAccount() {
		return accumulatedDeprAccount;
	}

	public void setAccumulatedDeprAccount(String accumulatedDeprAccount) {
		this.accumulatedDeprAccount = accumulatedDeprAccount;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDepreciationType() {
		return depreciationType;
	}

	public void setDepreciationType(String depreciationType) {
		this.depreciationType = depreciationType;
	}

	public String getGlAccountNumber() {
		return glAccountNumber;
	}

	public void setGlAccountNumber(String glAccountNumber) {
		this.glAccountNumber = glAccountNumber;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public Date getAcquisitionDate() {
		return acquisitionDate;
	}

	public void setAcquisitionDate(Date acquisitionDate) {
		this.acquisitionDate = acquisitionDate;
	}

	public String getRefDoc1() {
		return refDoc1;
	}

	public void setRefDoc1(String refDoc1) {
		this.refDoc1 = refDoc1;
	}

	public String getRefDoc2() {
		return refDoc2;
	}

	public void setRefDoc2(String refDoc2) {
		this.refDoc2 = refDoc2;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public BigDecimal getEstimateNetSalRate() {
		return estimateNetSalRate;
	}

	public void setEstimateNetSalRate(BigDecimal estimateNetSalRate) {
		this.estimateNetSalRate = estimateNetSalRate;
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

	public String getUsingStatus() {
		return usingStatus;
	}

	public void setUsingStatus(String usingStatus) {
		this.usingStatus = usingStatus;
	}

	public String getDepreciateStatus() {
		return depreciateStatus;
	}

	public void setDepreciateStatus(String depreciateStatus) {
		this.depreciateStatus = depreciateStatus;
	}

	public String getMfgID() {
		return mfgID;
	}

	public void setMfgID(String mfgID) {
		this.mfgID = mfgID;
	}

	public String getModelNO() {
		return modelNO;
	}

	public void setModelNO(String modelNO) {
		this.modelNO = modelNO;
	}

	public Date getReceiveDate() {
		return receiveDate;
	}

	public void setReceiveDate(Date receiveDate) {
		this.receiveDate = receiveDate;
	}

	public Date getDatePaid() {
		return datePaid;
	}

	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getAssetStatus() {
		return assetStatus;
	}

	public void setAssetStatus(String assetStatus) {
		this.assetStatus = assetStatus;
	}

	public String getMfgCode() {
		return mfgCode;
	}

	public void setMfgCode(String mfgCode) {
		this.mfgCode = mfgCode;
	}

	public String getAssignTo() {
		return assignTo;
	}

	public void setAssignTo(String assignTo) {
		this.assignTo = assignTo;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * Returns the live set, so changes made through it alter this asset's depreciation records
	 * directly.
	 */
	public Set getDepreciations() {
		return depreciations;
	}

	/**
	 * Keeps the caller's set reference without copying it, so later changes to that set show
	 * through this asset.
	 */
	public void setDepreciations(Set depreciations) {
		this.depreciations = depreciations;
	}

	/**
	 * Also a live set, as with getDepreciations; a null passed to the setter replaces the empty
	 * default.
	 */
	public Set getAmortizationExpenseAccounts() {
		return amortizationExpenseAccounts;
	}

	public void setAmortizationExpenseAccounts(Set amortizationExpenseAccounts) {
		this.amortizationExpenseAccounts = amortizationExpenseAccounts;
	}

	public String getAmortizationExpenseAccount() {
		return amortizationExpenseAccount;
	}

	public void setAmortizationExpenseAccount(String amortizationExpenseAccount) {
		this.amortizationExpenseAccount = amortizationExpenseAccount;
	}

	public String getCompanyUnitOfGlAcc() {
		return companyUnitOfGlAcc;
	}

	public void setCompanyUnitOfGlAcc(String companyUnitOfGlAcc) {
		this.companyUnitOfGlAcc = companyUnitOfGlAcc;
	}

	public String getCoUnitOfAccumulatedDeprAcc() {
		return coUnitOfAccumulatedDeprAcc;
	}

	public void setCoUnitOfAccumulatedDeprAcc(String coUnitOfAccumulatedDeprAcc) {
		this.coUnitOfAccumulatedDeprAcc = coUnitOfAccumulatedDeprAcc;
	}

	public BigDecimal getMonthDepreciation() {
		return monthDepreciation;
	}

	public void setMonthDepreciation(BigDecimal monthDepreciation) {
		this.monthDepreciation = monthDepreciation;
	}

	public String getCompanyUnitOfAmorExpenseAcc() {
		return companyUnitOfAmorExpenseAcc;
	}

	public void setCompanyUnitOfAmorExpenseAcc(String companyUnitOfAmorExpenseAcc) {
		this.companyUnitOfAmorExpenseAcc = companyUnitOfAmorExpenseAcc;
	}

	/**
	 * Assets with equal numbers are equal whatever their costs, status or collections, and the
	 * collections are not compared at all.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof Asset))
			return false;
		Asset castOther = (Asset) other;
		return new EqualsBuilder()
			.append(getAssetNumber(), castOther.getAssetNumber())
			.isEquals();
	}

	/**
	 * Hashes the number only, matching equals; under HashCodeBuilder's default seeds, a number of
	 * "A" gives 17 * 37 + 65 = 694.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getAssetNumber())
			.toHashCode();
	}
}
