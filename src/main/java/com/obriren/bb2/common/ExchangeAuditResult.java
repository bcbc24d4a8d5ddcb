/*
 * Bundles one result: a list of rows, the glSummary string, a transaction number, a map, monthYear
 * and companyUnitId. Both collections start empty rather than null, and their getters return the
 * live objects, so callers can fill them in place. The list and map are raw types, so the compiler
 * does not check what they hold.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The exchange audit, as the server works it out for the client.
 */
public class ExchangeAuditResult implements Serializable {

	private ArrayList list = new ArrayList();
	private String glSummary = "";
	private String transactionNumber = "";
	private Map map = new HashMap();
	/**
	 * Kept as a plain string. Nothing here checks or parses its format.
	 */
	private String monthYear = "";
	private String companyUnitId = "";

	public ArrayList getList() {
		return list;
	}

	/**
	 * Takes the concrete ArrayList type rather than List, so a caller holding another List
	 * implementation must copy it first. Passing null makes getList return null.
	 */
	public void setList(ArrayList list) {
		this.list = list;
	}

	public String getGlSummary() {
		return glSummary;
	}

	public void setGlSummary(String glSummary) {
		this.glSummary = glSummary;
	}

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	public Map getMap() {
		return map;
	}

	public void setMap(Map map) {
		this.map = map;
	}

	public String getMonthYear() {
		return monthYear;
	}

	public void setMonthYear(String monthYear) {
		this.monthYear = monthYear;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}
}
