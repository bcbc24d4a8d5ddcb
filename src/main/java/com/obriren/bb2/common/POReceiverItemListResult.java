/*
 * Carries one row of a purchase order receiver item list: the receiver with its item number,
 * status and received date; the part with its number, type, source and description; the purchase
 * order number, vendor, buyer, quantities ordered and received, and ship dates; costs, tax rate,
 * discount, currency and exchange rate; and account, company unit, location, vendor package and
 * project. It only stores values that callers set and computes none. It has no equals or hashCode,
 * so rows compare by reference.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class POReceiverItemListResult implements Serializable
{

	/**
	 * Every BigDecimal field starts at BigDecimal.ZERO, so a row with unset amounts can be
	 * totalled without a null check. exchangeRate also starts at zero, so an amount multiplied by
	 * an unset rate comes out as zero.
	 */
	private BigDecimal standardCost = BigDecimal.ZERO;
	/**
	 * Text fields start as "" so a fresh row reads as empty text, never null, until set.
	 */
	private String description = "";
	private String partNumber = "";
	private String partType = "";
	/**
	 * Quantity received, as set by the caller; it sits beside qtyOrdered and poReceived, which are
	 * separate fields with no link kept between them here.
	 */
	private BigDecimal qtyReceived = BigDecimal.ZERO;
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	private String receiverNumber = "";
	private String itemNumber = "";
	private BigDecimal standardExtendedCost = BigDecimal.ZERO;
	private String status = "";
	private String partFrom = "";
	/**
	 * Date fields (received, vendor ship, PO ship, origialShipDate) start null, unlike the text
	 * and number fields.
	 */
	private Date receivedDate;
	private String vendorId = "";
	private BigDecimal qtyOrdered = BigDecimal.ZERO;
	/**
	 * Stored independently of qtyReceived; this class does not derive one from the other.
	 */
	private BigDecimal poReceived = BigDecimal.ZERO;
	private String poNumber = "";
	private String location = "";
	private String buyer = "";
	private Date vendorShipDate;
	private Date poShipDate;
	/**
	 * Its getter and setter carry the same name, so bean-style access refers to the property
	 * origialShipDate.
	 */
	private Date origialShipDate;
	/**
	 * Stored as given; this class does not compute it from cost per unit and quantity.
	 */
	private BigDecimal extendedCost = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String currency = "";
	private BigDecimal exchangeRate = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private String vendorPackage = "";
	private String accountNumber = "";
	private String companyUnitId = "";
	private String projectName = "";

	/**
	 * Returns the stored BigDecimal; since BigDecimal is immutable, callers cannot change the row
	 * through it.
	 */
	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public BigDecimal getQtyReceived() {
		return qtyReceived;
	}

	public void setQtyReceived(BigDecimal qtyReceived) {
		this.qtyReceived = qtyReceived;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public BigDecimal getStandardExtendedCost() {
		return standardExtendedCost;
	}

	public void setStandardExtendedCost(BigDecimal standardExtendedCost) {
		this.standardExtendedCost = standardExtendedCost;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	/**
	 * Returns the stored Date object itself; Date is mutable, so changing the returned value
	 * changes this row.
	 */
	public Date getReceivedDate() {
		return receivedDate;
	}

	/**
	 * Stores the passed Date without copying, so later changes made by the caller show up in this
	 * row.
	 */
	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public BigDecimal getQtyOrdered() {
		return qtyOrdered;
	}

	public void setQtyOrdered(BigDecimal qtyOrdered) {
		this.qtyOrdered = qtyOrdered;
	}

	public BigDecimal getPoReceived() {
		return poReceived;
	}

	public void setPoReceived(BigDecimal poReceived) {
		this.poReceived = poReceived;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public Date getVendorShipDate() {
		return vendorShipDate;
	}

	public void setVendorShipDate(Date vendorShipDate) {
		this.vendorShipDate = vendorShipDate;
	}

	public Date getPoShipDate() {
		return poShipDate;
	}

	public void setPoShipDate(Date poShipDate) {
		this.poShipDate = poShipDate;
	}

	public Date getOrigialShipDate() {
		return origialShipDate;
	}

	public void setOrigialShipDate(Date origialShipDate) {
		this.origialShipDate = origialShipDate;
	}

	public BigDecimal getExtendedCost() {
		return extendedCost;
	}

	public void setExtendedCost(BigDecimal extendedCost) {
		this.extendedCost = extendedCost;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(BigDecimal exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public String getVendorPackage() {
		return vendorPackage;
	}

	public void setVendorPackage(String vendorPackage) {
		this.vendorPackage = vendorPackage;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
}
