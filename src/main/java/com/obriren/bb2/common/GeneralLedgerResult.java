/*
 * Flat record of one GL transaction: id, transaction number, type and date, name, linked order,
 * receiver, shipper and invoice numbers, check and reconciliation states, batch, and discount,
 * sales tax and commission amounts. Strings start empty and BigDecimals at BigDecimal.ZERO, and
 * only transactionDate starts null. It lacks equals and hashCode, so instances compare by
 * reference.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The general ledger, as the server works it out for the client.
 */
public class GeneralLedgerResult implements Serializable {

	/**
	 * id is a field of its own, separate from transactionNumber, and nothing in this class ties
	 * the two together.
	 */
	private String id = "";
	/**
	 * Spelled bankReconciled here, while GeneralLedgerVO and GeneralLedgerListResult use
	 * bankReconsiled, so code copying between these classes must map the names by hand.
	 */
	private String bankReconciled = "";
	private String batch = "";
	/**
	 * The check number is held as check here, whereas GeneralLedgerVO and GeneralLedgerListResult
	 * call it checkNumber.
	 */
	private String check = "";
	private String checkPrinted = "";
	/**
	 * Amounts default to BigDecimal.ZERO, so an unset commission, discount or sales tax sums as
	 * zero.
	 */
	private BigDecimal commission = BigDecimal.ZERO;
	/**
	 * customerPO here pairs with customerPo in GeneralLedgerVO. The case differs, so copying bean
	 * properties by name would miss it.
	 */
	private String customerPO = "";
	private BigDecimal discount = BigDecimal.ZERO;
	private String invoiceNumber = "";
	/**
	 * ourPO stands where the other GL classes use purchaseOrderNumber.
	 */
	private String ourPO = "";
	private String receiverNumber = "";
	private String salesOrderNumber = "";
	private BigDecimal salesTax = BigDecimal.ZERO;
	private String shipperNumber = "";
	/**
	 * The stored Date object is returned and taken as is, so changes made through it reach this
	 * record.
	 */
	private Date transactionDate;
	private String transactionNumber = "";
	private String transactionType = "";
	private String vendorInvoice = "";
	private String name = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBankReconciled() {
		return bankReconciled;
	}

	public void setBankReconciled(String bankReconciled) {
		this.bankReconciled = bankReconciled;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getCheck() {
		return check;
	}

	public void setCheck(String check) {
		this.check = check;
	}

	public String getCheckPrinted() {
		return checkPrinted;
	}

	public void setCheckPrinted(String checkPrinted) {
		this.checkPrinted = checkPrinted;
	}

	public BigDecimal getCommission() {
		return commission;
	}

	public void setCommission(BigDecimal commission) {
		this.commission = commission;
	}

	public String getCustomerPO() {
		return customerPO;
	}

	public void setCustomerPO(String customerPO) {
		this.customerPO = customerPO;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getOurPO() {
		return ourPO;
	}

	public void setOurPO(String ourPO) {
		this.ourPO = ourPO;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public BigDecimal getSalesTax() {
		return salesTax;
	}

	public void setSalesTax(BigDecimal salesTax) {
		this.salesTax = salesTax;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
