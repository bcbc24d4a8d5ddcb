/*
 * Carries one row of a general-ledger listing by date: GL and account numbers, account description
 * and type, transaction date, debit and credit, address, order and invoice references, check
 * number, paid and received amounts, cashier, description, company unit, category, sequence and
 * summary. It is a plain serializable bean that does not extend VO and defines no equals or
 * hashCode, so two rows are equal only when they are the same object. The ORDER_BY constants map
 * several fields to columns under other names, qualified by the aliases temp_gdc, ga and gl.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class GeneralLedgerByDateListResult implements Serializable {

	/**
	 * Key names differ from the column they select: the GL number sorts on
	 * temp_gdc.transactionNumber, account type on gl.transactionType, address id on gl.customerId,
	 * address name on gl.name and the AR number on gl.invoiceNumber, so changing a column here
	 * changes the ordering without any rename.
	 */
	public static final String ORDER_BY_GLNUMBER = "temp_gdc.transactionNumber";
	public static final String ORDER_BY_ACCOUNTNUMBER = "temp_gdc.accountNumber";
	/**
	 * Account description is the only key taken from the ga alias, so a query that orders by it
	 * has to provide that alias.
	 */
	public static final String ORDER_BY_ACCOUNTDESCTIPTION = "ga.description";
	public static final String ORDER_BY_ACCOUNTTYPE = "gl.transactionType";
	public static final String ORDER_BY_TRANSACTIONDATE = "gl.transactionDate";
	public static final String ORDER_BY_ADDRESSID = "gl.customerId";
	public static final String ORDER_BY_PONUMBER = "gl.purchaseOrderNumber";
	public static final String ORDER_BY_APNUMBER = "gl.accountsPayableNumber";
	public static final String ORDER_BY_VENDORINVOICE = "gl.vendorInvoice";
	public static final String ORDER_BY_SONUMBER = "gl.salesOrderNumber";
	public static final String ORDER_BY_ARNUMBER = "gl.invoiceNumber";
	public static final String ORDER_BY_ADDRESSNAME = "gl.name";
	public static final String ORDER_BY_DESCRIPTION = "gl.description";

	/**
	 * String fields start empty, so their getters return non-null text until a setter is passed
	 * null.
	 */
	private String glNumber = "";
	private String accountNumber = "";
	private String accountDesctiption = "";
	private String accountType = "";
	private Date transactionDate;
	/**
	 * Debit and credit, like paid and received below, have no initializer and stay null until set,
	 * so callers must test for null before any arithmetic on these four amounts.
	 */
	private BigDecimal debit;
	private BigDecimal credit;
	private String addressId = "";
	private String addressName = "";
	private String poNumber = "";
	private String apNumber = "";// ap = accounts payable
	private String vendorInvoice = "";
	private String soNumber = "";
	private String arNumber = "";// ar = invoice
	private String checkNumber = "";
	private BigDecimal paid;
	private BigDecimal received;
	private String cashier = "";
	private String description = "";
	private String companyUnitId = "";	
	private String glCategory = "";
	private String summary = "";
	/**
	 * The sequence starts at 0 rather than null, so its getter returns null only after null is
	 * set; none of the ORDER_BY keys here sorts by it or by glCategory.
	 */
	private Integer categorySequence = new Integer(0);
	
	public String getCashier() {
		return cashier;
	}

	public BigDecimal getReceived() {
		return received;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public String getArNumber() {
		return arNumber;
	}

	public String getSoNumber() {
		return soNumber;
	}

	public String getApNumber() {
		return apNumber;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public String getAddressName() {
		return addressName;
	}

	public String getAddressId() {
		return addressId;
	}

	public BigDecimal getCredit() {
		return credit;
	}

	public BigDecimal getDebit() {
		return debit;
	}

	/**
	 * Returns the stored Date itself, not a copy, so a caller that changes it changes this row as
	 * well.
	 */
	public Date getTransactionDate() {
		return transactionDate;
	}

	public String getAccountType() {
		return accountType;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setGlNumber(String glNumber) {
		this.glNumber = glNumber;
	}

	public void setCashier(String cashier) {
		this.cashier = cashier;
	}

	public void setReceived(BigDecimal received) {
		this.received = received;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public void setArNumber(String arNumber) {
		this.arNumber = arNumber;
	}

	public void setSoNumber(String soNumber) {
		this.soNumber = soNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public void setCredit(BigDecimal credit) {
		this.credit = credit;
	}

	public void setDebit(BigDecimal debit) {
		this.debit = debit;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getGlNumber() {
		return glNumber;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the vendorInvoice
	 */
	public String getVendorInvoice() {
		return vendorInvoice;
	}

	/**
	 * @param vendorInvoice
	 *            the vendorInvoice to set
	 */
	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	/**
	 * @return the companyUnitId
	 */
	public String getCompanyUnitId() {
		return companyUnitId;
	}

	/**
	 * @param companyUnitId
	 *            the companyUnitId to set
	 */
	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	/**
	 * @return the accountDesctiption
	 */
	public String getAccountDesctiption() {
		return accountDesctiption;
	}

	/**
	 * @param accountDesctiption
	 *            the accountDesctiption to set
	 */
	public void setAccountDesctiption(String accountDesctiption) {
		this.accountDesctiption = accountDesctiption;
	}

	/**
	 * @return the categorySequence
	 */
	public Integer getCategorySequence() {
		return categorySequence;
	}

	/**
	 * @param categorySequence
	 *            the categorySequence to set
	 */
	public void setCategorySequence(Integer categorySequence) {
		this.categorySequence = categorySequence;
	}

	/**
	 * @return the glCategory
	 */
	public String getGlCategory() {
		return glCategory;
	}

	/**
	 * @param glCategory
	 *            the glCategory to set
	 */
	public void setGlCategory(String glCategory) {
		this.glCategory = glCategory;
	}

	/**
	 * @return the summary
	 */
	public String getSummary() {
		return summary;
	}

	/**
	 * @param summary
	 *            the summary to set
	 */
	public void setSummary(String summary) {
		this.summary = summary;
	}

}
