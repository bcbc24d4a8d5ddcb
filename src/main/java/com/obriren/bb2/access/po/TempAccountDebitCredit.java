/*
 * A mutable row of scratch accounting data: who asked and under which key, the transaction,
 * address and account it belongs to, current and original debit and credit amounts with an
 * exchange value and currency, a company unit and a change date. The class computes nothing; each
 * setter sets its own field.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Scratch rows of debits and credits copied per user and query key (mothedParm).
 * Equality is identity: the key is generated on insert.
 */
public class TempAccountDebitCredit extends PO implements Serializable {

	private Long ii;
	private String user = "";
	private String mothedParm = "";
	private String transactionNumber = "";
	private String addressId = "";
	private String accountNumber = "";
	private String description = "";
	/**
	 * All five amounts start at BigDecimal.ZERO rather than null, so summing a fresh row works. A
	 * setter passed null still replaces the zero.
	 */
	private BigDecimal debit = BigDecimal.ZERO;
	private BigDecimal credit = BigDecimal.ZERO;
	/**
	 * setDebit and setCredit leave the original amounts and exchange untouched, so the caller must
	 * keep them in step.
	 */
	private BigDecimal originalDebit = BigDecimal.ZERO;
	private BigDecimal originalCredit = BigDecimal.ZERO;
	private BigDecimal exchange = BigDecimal.ZERO;
	private String currency = "";
	private String companyUnitId = "";
	/**
	 * Unlike the amounts, this has no default and stays null until setLastChangeDate is called.
	 */
	private Date lastChangeDate;

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getMothedParm() {
		return mothedParm;
	}

	public void setMothedParm(String mothedParm) {
		this.mothedParm = mothedParm;
	}

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getDebit() {
		return debit;
	}

	/**
	 * Stores the reference as given. BigDecimal is immutable, so the caller keeping that reference
	 * cannot change this row's value.
	 */
	public void setDebit(BigDecimal debit) {
		this.debit = debit;
	}

	public BigDecimal getCredit() {
		return credit;
	}

	public void setCredit(BigDecimal credit) {
		this.credit = credit;
	}

	public BigDecimal getOriginalDebit() {
		return originalDebit;
	}

	public void setOriginalDebit(BigDecimal originalDebit) {
		this.originalDebit = originalDebit;
	}

	public BigDecimal getOriginalCredit() {
		return originalCredit;
	}

	public void setOriginalCredit(BigDecimal originalCredit) {
		this.originalCredit = originalCredit;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}
}
