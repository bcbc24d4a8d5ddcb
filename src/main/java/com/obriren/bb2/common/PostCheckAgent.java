/*
 * Carries the fields of one check posting: credit and debit accounts, each with a company-unit
 * field, a check number and amount, a make date, an id and sales-order, invoice and memo
 * references. Every String starts as "", checkAmount as BigDecimal.ZERO and makeDate as null.
 * Setters store values unchecked, and without equals or hashCode two agents compare by reference
 * only. Renaming or removing a field changes the serialized form, so both ends need the same
 * class.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The input of the post check operation, sent by the client to the server.
 */
public class PostCheckAgent implements Serializable {

	private String creditAccount = "";
	private String debitAccount = "";
	private String checkNumber = "";
	private String id = "";
	private String soNumber = "";
	private String memo = "";
	private String invoiceNumber = "";
	/**
	 * makeDate is the only field without a default and stays null until set.
	 */
	private Date makeDate;
	/**
	 * The company-unit fields are plain strings, separate from the account strings, and nothing
	 * here checks that a unit matches its account.
	 */
	private String companyUnitOfCreditAcc = "";
	private String companyUnitOfDebitAcc = "";
	/**
	 * Starts at zero; the setter accepts any value, including null or a negative amount.
	 */
	private BigDecimal checkAmount = BigDecimal.ZERO;

	public String getCreditAccount() {
		return creditAccount;
	}

	public void setCreditAccount(String creditAccount) {
		this.creditAccount = creditAccount;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSoNumber() {
		return soNumber;
	}

	public void setSoNumber(String soNumber) {
		this.soNumber = soNumber;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public Date getMakeDate() {
		return makeDate;
	}

	public void setMakeDate(Date makeDate) {
		this.makeDate = makeDate;
	}

	public String getCompanyUnitOfCreditAcc() {
		return companyUnitOfCreditAcc;
	}

	public void setCompanyUnitOfCreditAcc(String companyUnitOfCreditAcc) {
		this.companyUnitOfCreditAcc = companyUnitOfCreditAcc;
	}

	public String getCompanyUnitOfDebitAcc() {
		return companyUnitOfDebitAcc;
	}

	public void setCompanyUnitOfDebitAcc(String companyUnitOfDebitAcc) {
		this.companyUnitOfDebitAcc = companyUnitOfDebitAcc;
	}

	public BigDecimal getCheckAmount() {
		return checkAmount;
	}

	public void setCheckAmount(BigDecimal checkAmount) {
		this.checkAmount = checkAmount;
	}
}
