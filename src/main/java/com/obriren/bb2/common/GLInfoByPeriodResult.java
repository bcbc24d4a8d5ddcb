package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Balance data for one GL, keyed by period: an opening balance, a per-period balance map and
 * per-day journal groupings.
 */
public class GLInfoByPeriodResult implements Serializable {

	private BigDecimal beginBalance = BigDecimal.ZERO;
	private String debitOrCredit = "";
	private Map<String, GlBalanceInfoResult> periodBalance = new HashMap<String, GlBalanceInfoResult>();
	/**
	 * The outer key is a day string; each inner map groups a JounalEntryListResult key with its
	 * collection of JounalEntryListResult rows.
	 */
	private Map<String, Map<JounalEntryListResult, Collection<JounalEntryListResult>>> dailyList = new HashMap<String, Map<JounalEntryListResult, Collection<JounalEntryListResult>>>();

	/**
	 * @return the beginBalance
	 */
	public BigDecimal getBeginBalance() {
		return beginBalance;
	}

	/**
	 * @param beginBalance
	 *            the beginBalance to set
	 */
	public void setBeginBalance(BigDecimal beginBalance) {
		this.beginBalance = beginBalance;
	}

	/**
	 * @return the debitOrCredit
	 */
	public String getDebitOrCredit() {
		return debitOrCredit;
	}

	/**
	 * @param debitOrCredit
	 *            the debitOrCredit to set
	 */
	public void setDebitOrCredit(String debitOrCredit) {
		this.debitOrCredit = debitOrCredit;
	}

	/**
	 * @return the dailyList
	 */
	public Map<String, Map<JounalEntryListResult, Collection<JounalEntryListResult>>> getDailyList() {
		return dailyList;
	}

	/**
	 * @param dailyList
	 *            the dailyList to set
	 */
	public void setDailyList(Map<String, Map<JounalEntryListResult, Collection<JounalEntryListResult>>> dailyList) {
		// Setters store the caller's map itself, so later changes by the caller show through the
		// getters.
		this.dailyList = dailyList;
	}

	/**
	 * @return the periodBalance
	 */
	public Map<String, GlBalanceInfoResult> getPeriodBalance() {
		return periodBalance;
	}

	/**
	 * @param periodBalance
	 *            the periodBalance to set
	 */
	public void setPeriodBalance(Map<String, GlBalanceInfoResult> periodBalance) {
		this.periodBalance = periodBalance;
	}

}
