/*
 * Holds one row of the AP aging item list as a serializable bean. It carries vendor, PO, AP and
 * part identifiers, amounts, quantities, a status and two dates. Its fields are only read and
 * written through plain getters and setters.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the AP aging item list.
 */
public class APAgingItemListResult implements Serializable {

	/**
	 * Text fields start empty and amount and quantity fields start at zero, so a new row never
	 * returns null for them.
	 */
	private String vendorId = "";
	private String ourPoNumber = "";
	/**
	 * Unlike the other fields, the two dates have no default and are null until set.
	 */
	private Date vendorInvoiceDate;
	private String description = "";
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal extPrice = BigDecimal.ZERO;
	private String apItemNumber = "";
	private String apNumber = "";
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private Date payDate;
	private BigDecimal qtyOrdered = BigDecimal.ZERO;
	private BigDecimal qtyReceived = BigDecimal.ZERO;
	private String status = "";
	private BigDecimal taxRate = BigDecimal.ZERO;
	private BigDecimal cost = BigDecimal.ZERO;
	private BigDecimal due = BigDecimal.ZERO;

	public String getVendorId() {
		return vendorId;
	}

	/**
	 * Setters store the argument as given, with no check, so passing null replaces the non-null
	 * default.
	 */
	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getOurPoNumber() {
		return ourPoNumber;
	}

	public void setOurPoNumber(String ourPoNumber) {
		this.ourPoNumber = ourPoNumber;
	}

	public Date getVendorInvoiceDate() {
		return vendorInvoiceDate;
	}

	public void setVendorInvoiceDate(Date vendorInvoiceDate) {
		this.vendorInvoiceDate = vendorInvoiceDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * discount, extPrice, taxRate, cost and due are plain stored values; nothing in this class
	 * derives one from another.
	 */
	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getExtPrice() {
		return extPrice;
	}

	public void setExtPrice(BigDecimal extPrice) {
		this.extPrice = extPrice;
	}

	public String getApItemNumber() {
		return apItemNumber;
	}

	public void setApItemNumber(String apItemNumber) {
		this.apItemNumber = apItemNumber;
	}

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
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

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	/**
	 * Ordered and received quantities are kept separately, with no relation enforced between them.
	 */
	public BigDecimal getQtyOrdered() {
		return qtyOrdered;
	}

	public void setQtyOrdered(BigDecimal qtyOrdered) {
		this.qtyOrdered = qtyOrdered;
	}

	public BigDecimal getQtyReceived() {
		return qtyReceived;
	}

	public void setQtyReceived(BigDecimal qtyReceived) {
		this.qtyReceived = qtyReceived;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public BigDecimal getDue() {
		return due;
	}

	/**
	 * due, like every other field, is overwritten as given, so null is possible after this call.
	 */
	public void setDue(BigDecimal due) {
		this.due = due;
	}
}
