/*
 * Holds the values of one invoice line as plain fields: the invoice and its item, the part,
 * quantities and prices, customer and credit account, ship-to details, company unit, margin
 * figures and shipper number. With no constructor declared, the class gets the default no-argument
 * constructor and has one setter per field, so a row is filled one property at a time. No field is
 * computed from another, and only the three Date fields start null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the invoice item list, filled by alias from the query.
 */
public class InvoiceItemListResult implements Serializable {

	/**
	 * Every String field starts empty and every BigDecimal at BigDecimal.ZERO, so a row whose
	 * setters were never called reads as blank or zero rather than null.
	 */
	private String invoiceNumber = "";
	private Date dateInvoiced;
	/**
	 * payDate and paidDate are two separate fields with their own accessors; setting one leaves
	 * the other unchanged.
	 */
	private Date payDate;
	private String invoiceItemNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	/**
	 * The class does not check that qtyShipped stays within qtyOrdered.
	 */
	private BigDecimal qtyOrdered = BigDecimal.ZERO;
	private BigDecimal qtyShipped = BigDecimal.ZERO;
	private BigDecimal unitPrice = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	/**
	 * The field and its accessors are spelled dicount, so the bean property is dicount and a
	 * mapping by the name discount would not reach it.
	 */
	private BigDecimal dicount = BigDecimal.ZERO;
	/**
	 * Not computed from qtyShipped, unitPrice, taxRate or dicount; it holds whatever was last set.
	 */
	private BigDecimal extPrice = BigDecimal.ZERO;
	private String customerId = "";
	private String customerPo = "";
	private String creditAccount = "";
	private String status = "";
	private String salesOrderNumber = "";
	/**
	 * Stored as given; no arithmetic links it to extPrice or to paidDate.
	 */
	private BigDecimal due = BigDecimal.ZERO;
	/**
	 * The three ship-to strings are independent, so an empty country with a non-empty state is
	 * accepted.
	 */
	private String shipToId = "";
	private String shipToCountry = "";
	private String shipToState = "";
	private String companyUnitId = "";
	private BigDecimal margin = BigDecimal.ZERO;
	/**
	 * Not derived from margin: margin 30 against extPrice 120 gives 25 percent here only if that
	 * figure is computed elsewhere and set.
	 */
	private BigDecimal marginPercent = BigDecimal.ZERO;
	/**
	 * Like dateInvoiced and payDate, this starts null and stays null until its setter is called.
	 */
	private Date paidDate;
	private String shipperNumber = "";

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public Date getDateInvoiced() {
		return dateInvoiced;
	}

	public void setDateInvoiced(Date dateInvoiced) {
		this.dateInvoiced = dateInvoiced;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public String getInvoiceItemNumber() {
		return invoiceItemNumber;
	}

	public void setInvoiceItemNumber(String invoiceItemNumber) {
		this.invoiceItemNumber = invoiceItemNumber;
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

	public BigDecimal getQtyShipped() {
		return qtyShipped;
	}

	public void setQtyShipped(BigDecimal qtyShipped) {
		this.qtyShipped = qtyShipped;
	}

	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public BigDecimal getDicount() {
		return dicount;
	}

	public void setDicount(BigDecimal dicount) {
		this.dicount = dicount;
	}

	public BigDecimal getExtPrice() {
		return extPrice;
	}

	public void setExtPrice(BigDecimal extPrice) {
		this.extPrice = extPrice;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
	}

	public String getCreditAccount() {
		return creditAccount;
	}

	public void setCreditAccount(String creditAccount) {
		this.creditAccount = creditAccount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public BigDecimal getDue() {
		return due;
	}

	/**
	 * Overwrites the previous amount rather than adding to it; BigDecimal is immutable, so an
	 * updated balance has to be computed and set as a new value.
	 */
	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getShipToCountry() {
		return shipToCountry;
	}

	public void setShipToCountry(String shipToCountry) {
		this.shipToCountry = shipToCountry;
	}

	public String getShipToState() {
		return shipToState;
	}

	public void setShipToState(String shipToState) {
		this.shipToState = shipToState;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public BigDecimal getMargin() {
		return margin;
	}

	public void setMargin(BigDecimal margin) {
		this.margin = margin;
	}

	public BigDecimal getMarginPercent() {
		return marginPercent;
	}

	public void setMarginPercent(BigDecimal marginPercent) {
		this.marginPercent = marginPercent;
	}

	public Date getPaidDate() {
		return paidDate;
	}

	/**
	 * Stores the caller's Date object itself, so later changes to that object show through
	 * getPaidDate.
	 */
	public void setPaidDate(Date paidDate) {
		this.paidDate = paidDate;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}
}
