/*
 * Flat, serializable row describing one purchase order contract: order, request and project
 * numbers, vendor and buyer, budget and contract amounts, key dates, arrival status and two
 * storage amounts. It has no logic; each field has a plain getter and setter. The class defines no
 * equals or hashCode, so two rows compare by object identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

public class PurchaseOrderContractResult implements Serializable {

	/**
	 * A raw HashMap, so keys and values are untyped and any cast happens at the caller. It starts
	 * empty, and getMap returns this same map, so putting into it changes the row's state.
	 */
	private HashMap map = new HashMap();
	/**
	 * Every text field starts as an empty string, so reading one on a fresh row gives "" rather
	 * than null, unless a setter stores null.
	 */
	private String contract = "";
	private String purchaseOrderNumber = "";
	private String requester = "";
	private String purchaseRequestNumber = "";
	private String vendorSO = "";
	private String projectNumber = "";
	private String purchaseContent = "";
	private String type = "";
	/**
	 * budgetAmount, contractAmount and the two storage amounts start at BigDecimal.ZERO, so
	 * arithmetic on a fresh row needs no null check. The setters accept null and would undo that.
	 */
	private BigDecimal budgetAmount = BigDecimal.ZERO;
	private BigDecimal contractAmount = BigDecimal.ZERO;
	private String vendor = "";
	private String purchaseMethod = "";
	/**
	 * Unlike the other fields, the four Date fields have no default and stay null until set, so
	 * code reading them must allow for null.
	 */
	private Date submitDate;
	private String buyer = "";
	private String contractPeriod = "";
	private Date contractDate;
	private Date arrivalDate;
	private String arrivalStatus = "";
	private Date storageDate;
	private BigDecimal yearStorageAmount = BigDecimal.ZERO;
	private BigDecimal noStorageAmount = BigDecimal.ZERO;

	public HashMap getMap() {
		return map;
	}

	/**
	 * Replaces the map reference. Passing null leaves getMap returning null.
	 */
	public void setMap(HashMap map) {
		this.map = map;
	}

	public String getContract() {
		return contract;
	}

	public void setContract(String contract) {
		this.contract = contract;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public String getPurchaseRequestNumber() {
		return purchaseRequestNumber;
	}

	public void setPurchaseRequestNumber(String purchaseRequestNumber) {
		this.purchaseRequestNumber = purchaseRequestNumber;
	}

	public String getVendorSO() {
		return vendorSO;
	}

	public void setVendorSO(String vendorSO) {
		this.vendorSO = vendorSO;
	}

	public String getProjectNumber() {
		return projectNumber;
	}

	public void setProjectNumber(String projectNumber) {
		this.projectNumber = projectNumber;
	}

	public String getPurchaseContent() {
		return purchaseContent;
	}

	public void setPurchaseContent(String purchaseContent) {
		this.purchaseContent = purchaseContent;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public BigDecimal getBudgetAmount() {
		return budgetAmount;
	}

	public void setBudgetAmount(BigDecimal budgetAmount) {
		this.budgetAmount = budgetAmount;
	}

	public BigDecimal getContractAmount() {
		return contractAmount;
	}

	public void setContractAmount(BigDecimal contractAmount) {
		this.contractAmount = contractAmount;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getPurchaseMethod() {
		return purchaseMethod;
	}

	public void setPurchaseMethod(String purchaseMethod) {
		this.purchaseMethod = purchaseMethod;
	}

	public Date getSubmitDate() {
		return submitDate;
	}

	public void setSubmitDate(Date submitDate) {
		this.submitDate = submitDate;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getContractPeriod() {
		return contractPeriod;
	}

	public void setContractPeriod(String contractPeriod) {
		this.contractPeriod = contractPeriod;
	}

	public Date getContractDate() {
		return contractDate;
	}

	public void setContractDate(Date contractDate) {
		this.contractDate = contractDate;
	}

	public Date getArrivalDate() {
		return arrivalDate;
	}

	public void setArrivalDate(Date arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public String getArrivalStatus() {
		return arrivalStatus;
	}

	public void setArrivalStatus(String arrivalStatus) {
		this.arrivalStatus = arrivalStatus;
	}

	public Date getStorageDate() {
		return storageDate;
	}

	public void setStorageDate(Date storageDate) {
		this.storageDate = storageDate;
	}

	public BigDecimal getYearStorageAmount() {
		return yearStorageAmount;
	}

	public void setYearStorageAmount(BigDecimal yearStorageAmount) {
		this.yearStorageAmount = yearStorageAmount;
	}

	public BigDecimal getNoStorageAmount() {
		return noStorageAmount;
	}

	public void setNoStorageAmount(BigDecimal noStorageAmount) {
		this.noStorageAmount = noStorageAmount;
	}
}
