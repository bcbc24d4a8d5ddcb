/*
 * Extends the general-ledger list row with an account number and separate debit and credit
 * amounts, and names the columns a listing can be ordered by. The ORDER_BY values are column
 * references qualified by one of two aliases: account number, debit and credit use temp_gdc, and
 * every other key uses gl.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class GLDebitCreditListResult extends GeneralLedgerListResult implements Serializable {

	public static final String ORDER_BY_TRANSACTIONNUMBER = "gl.transactionNumber";
	public static final String ORDER_BY_NAME = "gl.name";
	public static final String ORDER_BY_BATCH = "gl.batch";
	public static final String ORDER_BY_RELDOC = "gl.reldoc";
	public static final String ORDER_BY_DESCRIPTION = "gl.description";
	public static final String ORDER_BY_TRANSACTIONTYPE = "gl.transactionType";
	public static final String ORDER_BY_TRANSACTIONDATE = "gl.transactionDate";
	public static final String ORDER_BY_CUSTOMERID = "gl.customerId";
	public static final String ORDER_BY_PURCHASEORDERNUMBER = "gl.purchaseOrderNumber";
	public static final String ORDER_BY_ACCOUNTSPAYABLENUMBER = "gl.accountsPayableNumber";
	public static final String ORDER_BY_SALESORDERNUMBER = "gl.salesOrderNumber";
	public static final String ORDER_BY_INVOICENUMBER = "gl.invoiceNumber";
	public static final String ORDER_BY_CHECKNUMBER = "gl.checkNumber";
	public static final String ORDER_BY_VENDORINVOICE = "gl.vendorInvoice";

	public static final String ORDER_BY_ACCOUNTNUMBER = "temp_gdc.accountNumber";

	public static final String ORDER_BY_DEBIT = "temp_gdc.debit";
	public static final String ORDER_BY_CREDIT = "temp_gdc.credit";
	/**
	 * This value lists two columns separated by a comma, so when it is placed in an ordering
	 * clause rows sort by category first and by sequence within each category.
	 */
	public static final String ORDER_BY_GLCATEGORY = "gl.glCategory,gl.categorySequence";

	private String accountNumber = "";
	/**
	 * Debit and credit start as null, not zero, unlike accountNumber, which starts empty; a reader
	 * must check both for null before doing arithmetic, since a row can have either one set while
	 * the other is still null.
	 */
	private BigDecimal debit = null;
	private BigDecimal credit = null;

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	/**
	 * @return the credit
	 */
	public BigDecimal getCredit() {
		return credit;
	}

	/**
	 * @param credit
	 *            the credit to set
	 */
	public void setCredit(BigDecimal credit) {
		this.credit = credit;
	}

	/**
	 * @return the debit
	 */
	public BigDecimal getDebit() {
		return debit;
	}

	/**
	 * @param debit
	 *            the debit to set
	 */
	public void setDebit(BigDecimal debit) {
		this.debit = debit;
	}

}
