/*
 * Stores the values of one aging row as plain fields: invoice and item identifiers, customer and
 * part text, ordered and shipped quantities, price, tax rate and discount amounts, and the due,
 * margin and marginPercent figures. Nothing is derived, so extPrice, due and margin keep whatever
 * was set even when quantities or prices change. Strings default to empty and BigDecimals to ZERO,
 * while the two dates start null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the invoice aging item list.
 */
public class InvoiceAgingItemListResult implements Serializable {

	private String customerId = "";
	private String customerPo = "";
	private Date dateInvoiced;
	private String description = "";
	/**
	 * The field and its accessors are spelled dicount, so the bean property is dicount, and any
	 * mapping by name must use that spelling.
	 */
	private BigDecimal dicount = BigDecimal.ZERO;
	/**
	 * Not computed from qtyShipped, unitPrice, taxRate or dicount; it holds whatever was last set.
	 */
	private BigDecimal extPrice = BigDecimal.ZERO;
	private String invoiceItemNumber = "";
	private String invoiceNumber = "";
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	/**
	 * Along with dateInvoiced, this has no default and is null until set.
	 */
	private Date payDate;
	/**
	 * The two quantities are held separately, and the class does not check that qtyShipped stays
	 * within qtyOrdered.
	 */
	private BigDecimal qtyOrdered = BigDecimal.ZERO;
	private BigDecimal qtyShipped = BigDecimal.ZERO;
	private String status = "";
	private BigDecimal taxRate = BigDecimal.ZERO;
	private BigDecimal unitPrice = BigDecimal.ZERO;
	private String salesOrderNumber = "";
	/**
	 * Held as given; nothing here subtracts payments or compares it with extPrice.
	 */
	private BigDecimal due = BigDecimal.ZERO;
	private BigDecimal margin = BigDecimal.ZERO;
	/**
	 * Not computed from margin and extPrice: setting margin to 25 and extPrice to 100 leaves
	 * marginPercent at its last set value, which is ZERO if it was never set.
	 */
	private BigDecimal marginPercent = BigDecimal.ZERO;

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

	public Date getDateInvoiced() {
		return dateInvoiced;
	}

	public void setDateInvoiced(Date dateInvoiced) {
		this.dateInvoiced = dateInvoiced;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getInvoiceItemNumber() {
		return invoiceItemNumber;
	}

	public void setInvoiceItemNumber(String invoiceItemNumber) {
		this.invoiceItemNumber = invoiceItemNumber;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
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

	/**
	 * Stores the caller's Date object itself, so later changes to that object show through
	 * getPayDate.
	 */
	public void setPayDate(Date payDate) {
		this.payDate = payDate;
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

	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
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

	public void setDue(BigDecimal due) {
		this.due = due;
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
}
