/*
 * Holds two raw maps, one for actual figures and one for budget figures, each starting as an empty
 * HashMap.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The accounts chart, as the server works it out for the client.
 */
public class AccountsChartResult implements Serializable {

	private Map actualAccountsChart = new HashMap();
	private Map budgetAccountsChart = new HashMap();

	/**
	 * Returns the live map rather than a copy, so entries a caller adds appear in this result. The
	 * setter swaps in the caller's own map object.
	 */
	public Map getActualAccountsChart() {
		return actualAccountsChart;
	}

	public void setActualAccountsChart(Map actualAccountsChart) {
		this.actualAccountsChart = actualAccountsChart;
	}

	public Map getBudgetAccountsChart() {
		return budgetAccountsChart;
	}

	public void setBudgetAccountsChart(Map budgetAccountsChart) {
		this.budgetAccountsChart = budgetAccountsChart;
	}
}
