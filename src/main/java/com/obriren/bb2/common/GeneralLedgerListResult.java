/*
 * Flat row of the general ledger list, with one property per column: transaction type and its
 * description, the linked purchase, receiver, sales, shipper, invoice and AP numbers, customer,
 * currency and rate, check details, amounts, salesman, notes, batch and category. Every String
 * starts empty and every BigDecimal at BigDecimal.ZERO, so an unset column reads as empty or zero
 * instead of null. transactionDate is the only field that starts null. No equals or hashCode is
 * defined, so rows compare by reference.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the general ledger list, filled by alias from the query.
 */
public class GeneralLedgerListResult implements Serializable {

	/**
	 * Code of the transaction type. Its text arrives separately in transactionTypeDescription as a
	 * plain String, whereas GeneralLedgerVO holds that description as an
	 * AccountingTransactionTypeVO.
	 */
	private String transactionType = "";
	/**
	 * An unset document number here is an empty string, so a null check alone does not show that
	 * the number is absent.
	 */
	private String purchaseOrderNumber = "";
	private String receiverNumber = "";
	private String salesOrderNumber = "";
	private String shipperNumber = "";
	private String invoiceNumber = "";
	private String transactionNumber = "";
	/**
	 * Date is mutable, and getTransactionDate returns the stored object itself, so a caller that
	 * changes it changes this row.
	 */
	private Date transactionDate;
	private String customerId = "";
	private String name = "";
	private String currency = "";
	/**
	 * Defaults to zero, so converting with an unset rate gives zero: an amount of 100 times an
	 * exchange of 0 is 0.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	private String checkNumber = "";
	private String memo = "";
	/**
	 * Held as a String flag rather than a boolean, as is bankReconsiled below.
	 */
	private String checkPrinted = "";
	/**
	 * The property is spelled bankReconsiled here, but GeneralLedgerResult names it
	 * bankReconciled, so copying between the two classes must map this field by hand.
	 */
	private String bankReconsiled = "";
	private String accountsPayableNumber = "";
	private String vendorInvoice = "";
	/**
	 * Named customerPo here and in GeneralLedgerVO, but customerPO in GeneralLedgerResult, so bean
	 * names differ by case.
	 */
	private String customerPo = "";
	/**
	 * Discount, salesTax, received, freight, commission and paid all start at BigDecimal.ZERO.
	 * BigDecimal is immutable, so rows sharing that one constant cannot change each other's
	 * values.
	 */
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal salesTax = BigDecimal.ZERO;
	private BigDecimal received = BigDecimal.ZERO;
	private String description = "";
	private BigDecimal freight = BigDecimal.ZERO;
	private String salesman = "";
	private BigDecimal commission = BigDecimal.ZERO;
	private String comments = "";
	private String notes = "";
	private String batch = "";
	private String glCategory = "";
	/**
	 * Boxed with new Integer(0), which makes a distinct object, so compare it with equals or
	 * intValue, not ==.
	 */
	private Integer categorySequence = new Integer(0);
	private String transactionTypeDescription = "";
	private BigDecimal paid = BigDecimal.ZERO;
	private String reldoc = "";

	/**
	 * Getters and setters read and write the fields directly with no checks, so a setter given
	 * null replaces the empty or zero default with null.
	 */
	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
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

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getCheckPrinted() {
		return checkPrinted;
	}

	public void setCheckPrinted(String checkPrinted) {
		this.checkPrinted = checkPrinted;
	}

	public String getBankReconsiled() {
		return bankReconsiled;
	}

	public void setBankReconsiled(String bankReconsiled) {
		this.bankReconsiled = bankReconsiled;
	}

	public String getAccountsPayableNumber() {
		return accountsPayableNumber;
	}

	public void setAccountsPayableNumber(String accountsPayableNumber) {
		this.accountsPayableNumber = accountsPayableNumber;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getSalesTax() {
		return salesTax;
	}

	public void setSalesTax(BigDecimal salesTax) {
		this.salesTax = salesTax;
	}

	public BigDecimal getReceived() {
		return received;
	}

	public void setReceived(BigDecimal received) {
		this.received = received;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getFreight() {
		return freight;
	}

	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public BigDecimal getCommission() {
		return commission;
	}

	public void setCommission(BigDecimal commission) {
		this.commission = commission;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getGlCategory() {
		return glCategory;
	}

	public void setGlCategory(String glCategory) {
		this.glCategory = glCategory;
	}

	public Integer getCategorySequence() {
		return categorySequence;
	}

	public void setCategorySequence(Integer categorySequence) {
		this.categorySequence = categorySequence;
	}

	public String getTransactionTypeDescription() {
		return transactionTypeDescription;
	}

	public void setTransactionTypeDescription(String transactionTypeDescription) {
		this.transactionTypeDescription = transactionTypeDescription;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	public String getReldoc() {
		return reldoc;
	}

	public void setReldoc(String reldoc) {
		this.reldoc = reldoc;
	}
}
