/*
 * Holds one AP item row whose fields are filled one at a time through their setters and then
 * carried to callers as a serializable bean. Identifiers and text start as empty strings and the
 * quantity and money fields as BigDecimal.ZERO, so a field that is never set reads as blank or
 * zero rather than null. The four date fields have no default and stay null unless a setter
 * supplies one. Nothing here derives one field from another: extPrice, due and the quantities are
 * stored exactly as set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the AP item list, filled by alias from the query.
 */
public class APItemListResult implements Serializable {

	/**
	 * Every string field here is stored as passed; none is trimmed, checked or changed in case.
	 */
	private String apNumber = "";
	/**
	 * dateReceived, vendorInvoiceDate and payDate start null, and a setter given null also leaves
	 * them null.
	 */
	private Date dateReceived;
	private Date vendorInvoiceDate;
	private Date payDate;
	private String apItemNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	/**
	 * qtyOrdered and qtyReceived are kept apart, and nothing here enforces that the received
	 * quantity stays at or under the ordered one.
	 */
	private BigDecimal qtyOrdered = BigDecimal.ZERO;
	private BigDecimal qtyReceived = BigDecimal.ZERO;
	private BigDecimal cost = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	/**
	 * extPrice is not computed from cost, the quantities, discount or taxRate; callers read back
	 * exactly what was set.
	 */
	private BigDecimal extPrice = BigDecimal.ZERO;
	private String vendorId = "";
	private String ourPoNumber = "";
	private String debitAccount = "";
	private String status = "";
	/**
	 * A setter may replace the zero default with null, so callers summing due across rows should
	 * not assume it is non-null.
	 */
	private BigDecimal due = BigDecimal.ZERO;
	private String vendorInvoice = "";
	private String terms = "";
	/**
	 * datePaid is a separate field from payDate; the two are set and read independently.
	 */
	private Date datePaid;
	private String companyUnitId = "";

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public Date getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
	}

	public Date getVendorInvoiceDate() {
		return vendorInvoiceDate;
	}

	public void setVendorInvoiceDate(Date vendorInvoiceDate) {
		this.vendorInvoiceDate = vendorInvoiceDate;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public String getApItemNumber() {
		return apItemNumber;
	}

	public void setApItemNumber(String apItemNumber) {
		this.apItemNumber = apItemNumber;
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

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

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

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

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

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getOurPoNumber() {
		return ourPoNumber;
	}

	public void setOurPoNumber(String ourPoNumber) {
		this.ourPoNumber = ourPoNumber;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getDue() {
		return due;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public Date getDatePaid() {
		return datePaid;
	}

	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}
}
