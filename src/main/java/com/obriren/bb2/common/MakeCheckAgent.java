/*
 * Carries the values of one check-making request as plain properties, with nothing checked or
 * computed between them. Each string field starts as an empty string and totalToPaid starts at
 * BigDecimal.ZERO, so a field the client never sets reads as empty or zero rather than null.
 * Setters store exactly what they receive, null included, so those defaults hold only until a
 * caller overwrites them. The class is Serializable but declares no serialVersionUID, so its
 * stream identity is computed from the class structure and changes whenever a field is added,
 * removed or retyped.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The input of the make check operation, sent by the client to the server.
 */
public class MakeCheckAgent implements Serializable {

	private String apNumber = "";
	private String vendorId = "";
	private String name = "";
	private String checkNumber = "";
	/**
	 * The only field with no default; it stays null until setMakeDate is called, so readers must
	 * check it before use.
	 */
	private Date makeDate;
	private String memo = "";
	/**
	 * BigDecimal keeps the amount exact in decimal, avoiding the rounding a double would introduce
	 * into amounts.
	 */
	private BigDecimal totalToPaid = BigDecimal.ZERO;
	private String glSummary = "";
	private String poNumber = "";
	private String debitAccount = "";
	private String accountNumber = "";
	private String companyUnitOfAcc = "";
	private String companyUnitOfDebitAcc = "";

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public Date getMakeDate() {
		return makeDate;
	}

	public void setMakeDate(Date makeDate) {
		this.makeDate = makeDate;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public BigDecimal getTotalToPaid() {
		return totalToPaid;
	}

	public void setTotalToPaid(BigDecimal totalToPaid) {
		this.totalToPaid = totalToPaid;
	}

	public String getGlSummary() {
		return glSummary;
	}

	public void setGlSummary(String glSummary) {
		this.glSummary = glSummary;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getCompanyUnitOfAcc() {
		return companyUnitOfAcc;
	}

	public void setCompanyUnitOfAcc(String companyUnitOfAcc) {
		this.companyUnitOfAcc = companyUnitOfAcc;
	}

	public String getCompanyUnitOfDebitAcc() {
		return companyUnitOfDebitAcc;
	}

	public void setCompanyUnitOfDebitAcc(String companyUnitOfDebitAcc) {
		this.companyUnitOfDebitAcc = companyUnitOfDebitAcc;
	}
}
