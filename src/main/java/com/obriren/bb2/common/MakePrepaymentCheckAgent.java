/*
 * Holds the values of one prepayment-check request as plain properties, with no checks or
 * computation. Strings default to empty and totalToPaid to BigDecimal.ZERO, while makeDate is the
 * single field left null until set. Setters store null as readily as any other value.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The input of the make prepayment check operation, sent by the client to the server.
 */
public class MakePrepaymentCheckAgent implements Serializable {

	private String checkNumber = "";
	private String itemNumber = "";
	/**
	 * Null until set, so code that formats or compares this date must guard against that.
	 */
	private Date makeDate;
	private String memo = "";
	/**
	 * Kept as an exact BigDecimal whose scale is whatever the caller supplies, so 5 and 5.00 are
	 * stored differently and are not equal under BigDecimal.equals.
	 */
	private BigDecimal totalToPaid = BigDecimal.ZERO;
	private String glSummary = "";
	private String appNumber = "";
	private String accountNumber = "";
	private String companyUnitOfAcc = "";

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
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

	public String getAppNumber() {
		return appNumber;
	}

	public void setAppNumber(String appNumber) {
		this.appNumber = appNumber;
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
}
