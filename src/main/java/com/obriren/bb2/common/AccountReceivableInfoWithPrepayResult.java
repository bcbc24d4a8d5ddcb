/*
 * Carries one row of account receivable prepay figures from server to client. It holds the amount
 * due, prepay amounts, grand total, invoice, sales order and arp numbers, customer details,
 * company unit and pay date. Nothing is derived: each value goes in through its setter and comes
 * back out unchanged, so the amounts are only as consistent as the code that fills them.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The account receivable info with prepay, as the server works it out for the client, filled by
 * alias from the query.
 */
public class AccountReceivableInfoWithPrepayResult implements Serializable {

	/**
	 * Every BigDecimal here starts at BigDecimal.ZERO, so an amount the query does not fill reads
	 * as zero, not null.
	 */
	private BigDecimal amountDue = BigDecimal.ZERO;
	private BigDecimal arPrepay = BigDecimal.ZERO;
	private BigDecimal arPrepayGl = BigDecimal.ZERO;
	private BigDecimal arPrepayApply = BigDecimal.ZERO;
	/**
	 * Text fields start as empty strings, so unset values read as "" rather than null.
	 */
	private String invoiceNumber = "";
	/**
	 * Left null by default, the sole field without a non-null starting value.
	 */
	private Date payDate;
	private String customerId = "";
	private String customerName = "";
	private String salesOrderNumber = "";
	private BigDecimal grandTotal = BigDecimal.ZERO;
	private String companyUnitId = "";
	/**
	 * Kept apart from invoiceNumber and salesOrderNumber; setting one does not change the others.
	 */
	private String arpNumber = "";
	private BigDecimal arPrepayDue = BigDecimal.ZERO;

	public BigDecimal getAmountDue() {
		return amountDue;
	}

	public void setAmountDue(BigDecimal amountDue) {
		this.amountDue = amountDue;
	}

	public BigDecimal getArPrepay() {
		return arPrepay;
	}

	public void setArPrepay(BigDecimal arPrepay) {
		this.arPrepay = arPrepay;
	}

	public BigDecimal getArPrepayGl() {
		return arPrepayGl;
	}

	public void setArPrepayGl(BigDecimal arPrepayGl) {
		this.arPrepayGl = arPrepayGl;
	}

	public BigDecimal getArPrepayApply() {
		return arPrepayApply;
	}

	public void setArPrepayApply(BigDecimal arPrepayApply) {
		this.arPrepayApply = arPrepayApply;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public BigDecimal getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(BigDecimal grandTotal) {
		this.grandTotal = grandTotal;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getArpNumber() {
		return arpNumber;
	}

	public void setArpNumber(String arpNumber) {
		this.arpNumber = arpNumber;
	}

	public BigDecimal getArPrepayDue() {
		return arPrepayDue;
	}

	public void setArPrepayDue(BigDecimal arPrepayDue) {
		this.arPrepayDue = arPrepayDue;
	}
}
