/*
 * Each row ties an invoice and invoice item to its sales order, shipping date, part, customer and
 * money amounts. The class has only accessors and derives no amount from another. It has no equals
 * or hashCode, so rows compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the sales tax list, filled by alias from the query.
 */
public class SalesTaxListResult implements Serializable {

	/**
	 * The invoice, sales order and invoice item numbers are plain strings rather than a key
	 * object. Each is set on its own, with nothing checking that they belong together.
	 */
	private String invoiceNumber = "";
	private String salesOrderNumber = "";
	private String invoiceItemNumber = "";
	/**
	 * The only field that starts null. The strings start empty and the amounts start at zero.
	 */
	private Date dateShiped;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	private String customerId = "";
	/**
	 * Starts at zero. It is not used to scale any amount here.
	 */
	private BigDecimal qtyShiped = BigDecimal.ZERO;
	/**
	 * The totals are independent stored values. subTotal 100, discountTotal 10 and tax 9 leave
	 * grandTotal at 0 until a setter gives it a value.
	 */
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal discountTotal = BigDecimal.ZERO;
	private BigDecimal tax = BigDecimal.ZERO;
	private BigDecimal grandTotal = BigDecimal.ZERO;
	/**
	 * Kept apart from grandTotal. No balance due is derived from the two.
	 */
	private BigDecimal amountPaid = BigDecimal.ZERO;
	/**
	 * Not computed from subTotal minus discountTotal. It holds whatever the setter last stored.
	 */
	private BigDecimal subNetTotal = BigDecimal.ZERO;

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getInvoiceItemNumber() {
		return invoiceItemNumber;
	}

	public void setInvoiceItemNumber(String invoiceItemNumber) {
		this.invoiceItemNumber = invoiceItemNumber;
	}

	public Date getDateShiped() {
		return dateShiped;
	}

	public void setDateShiped(Date dateShiped) {
		this.dateShiped = dateShiped;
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

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public BigDecimal getQtyShiped() {
		return qtyShiped;
	}

	/**
	 * Stores any value, including null, which replaces the zero default. A later sum over rows
	 * would then hit null.
	 */
	public void setQtyShiped(BigDecimal qtyShiped) {
		this.qtyShiped = qtyShiped;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getDiscountTotal() {
		return discountTotal;
	}

	public void setDiscountTotal(BigDecimal discountTotal) {
		this.discountTotal = discountTotal;
	}

	public BigDecimal getTax() {
		return tax;
	}

	public void setTax(BigDecimal tax) {
		this.tax = tax;
	}

	public BigDecimal getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(BigDecimal grandTotal) {
		this.grandTotal = grandTotal;
	}

	public BigDecimal getAmountPaid() {
		return amountPaid;
	}

	public void setAmountPaid(BigDecimal amountPaid) {
		this.amountPaid = amountPaid;
	}

	public BigDecimal getSubNetTotal() {
		return subNetTotal;
	}

	public void setSubNetTotal(BigDecimal subNetTotal) {
		this.subNetTotal = subNetTotal;
	}
}
