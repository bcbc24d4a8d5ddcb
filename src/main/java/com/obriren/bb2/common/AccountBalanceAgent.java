/*
 * Carries balances keyed by company unit and account, split into debit and credit maps plus a
 * second pair marked org, together with a summary text and a month-year string. Each map starts
 * empty, so callers can put entries without creating a map first; each setter replaces the whole
 * map.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * The input of the account balance operation, sent by the client to the server.
 */
public class AccountBalanceAgent implements Serializable {

	/**
	 * The raw new HashMap() goes through an unchecked conversion to the typed field. Lookups
	 * depend on CompanyUnitAccountPK's equals and hashCode, and a missing key returns null, not
	 * zero.
	 */
	private Map<CompanyUnitAccountPK,BigDecimal> debitAccountBalance = new HashMap();
	private Map<CompanyUnitAccountPK,BigDecimal> creditAccountBalance = new HashMap();
	private Map<CompanyUnitAccountPK,BigDecimal> orgDebitAccountBalance = new HashMap();
	private Map<CompanyUnitAccountPK,BigDecimal> orgCreditAccountBalance = new HashMap();
	private String glSummary = "";
	/**
	 * Stored as free text; nothing here checks its format.
	 */
	private String monthYear = "";

	public Map<CompanyUnitAccountPK,BigDecimal> getDebitAccountBalance() {
		return debitAccountBalance;
	}

	public void setDebitAccountBalance(Map<CompanyUnitAccountPK,BigDecimal> debitAccountBalance) {
		this.debitAccountBalance = debitAccountBalance;
	}

	public Map<CompanyUnitAccountPK,BigDecimal> getCreditAccountBalance() {
		return creditAccountBalance;
	}

	public void setCreditAccountBalance(Map<CompanyUnitAccountPK,BigDecimal> creditAccountBalance) {
		this.creditAccountBalance = creditAccountBalance;
	}

	public Map<CompanyUnitAccountPK,BigDecimal> getOrgDebitAccountBalance() {
		return orgDebitAccountBalance;
	}

	public void setOrgDebitAccountBalance(Map<CompanyUnitAccountPK,BigDecimal> orgDebitAccountBalance) {
		this.orgDebitAccountBalance = orgDebitAccountBalance;
	}

	public Map<CompanyUnitAccountPK,BigDecimal> getOrgCreditAccountBalance() {
		return orgCreditAccountBalance;
	}

	public void setOrgCreditAccountBalance(Map<CompanyUnitAccountPK,BigDecimal> orgCreditAccountBalance) {
		this.orgCreditAccountBalance = orgCreditAccountBalance;
	}

	public String getGlSummary() {
		return glSummary;
	}

	public void setGlSummary(String glSummary) {
		this.glSummary = glSummary;
	}

	public String getMonthYear() {
		return monthYear;
	}

	public void setMonthYear(String monthYear) {
		this.monthYear = monthYear;
	}
}
