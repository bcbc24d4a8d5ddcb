/*
 * Holds one received work order item line: quantities, required and made dates, unit and standard
 * cost, numbers and ids, account and location. Every value is stored as given, with zeros, empty
 * strings or null dates until set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class WOReceiverDetail implements Serializable
{

	/**
	 * The quantity fields start at zero. No relation between quantity, quantityAsm and qtyAssy is
	 * enforced here.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal quantityAsm = BigDecimal.ZERO;
	/**
	 * Both dates are null until set, so sorting or printing by date must allow for null.
	 */
	private Date dateRequired;
	/**
	 * costPerUnit and standardCost are kept apart and start at zero. Neither one is computed from
	 * the other.
	 */
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	/**
	 * The ids and numbers start empty rather than null, so an unset line prints blanks.
	 */
	private String workOrderNumber = "";
	private String workOrderItemNumber = "";
	private String partNumber = "";
	private String description = "";
	private BigDecimal qtyAssy = BigDecimal.ZERO;
	private Date dateMade;
	private String vendorId = "";
	private String companyUnitId = "";
	private BigDecimal standardCost = BigDecimal.ZERO;
	/**
	 * Starts empty. It is stored as a plain string, and no format is checked.
	 */
	private String accountNumber = "";
	private String location = "";

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getQuantityAsm() {
		return quantityAsm;
	}

	public void setQuantityAsm(BigDecimal quantityAsm) {
		this.quantityAsm = quantityAsm;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getQtyAssy() {
		return qtyAssy;
	}

	public void setQtyAssy(BigDecimal qtyAssy) {
		this.qtyAssy = qtyAssy;
	}

	public Date getDateMade() {
		return dateMade;
	}

	public void setDateMade(Date dateMade) {
		this.dateMade = dateMade;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
