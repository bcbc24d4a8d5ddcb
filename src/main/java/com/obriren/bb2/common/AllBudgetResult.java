/*
 * Pairs two result collections, one for expense budgets and one for revenue budgets, in a
 * serializable holder.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The all budget, as the server works it out for the client.
 */
public class AllBudgetResult implements Serializable {

	/**
	 * Both raw collections start empty, so a reader can iterate over them without a null check
	 * until a setter replaces them; the element type is not enforced.
	 */
	private Collection budgetForExpenseListResult = new ArrayList();
	private Collection budgetForRevenueListResult = new ArrayList();

	public Collection getBudgetForExpenseListResult() {
		return budgetForExpenseListResult;
	}

	public void setBudgetForExpenseListResult(Collection budgetForExpenseListResult) {
		this.budgetForExpenseListResult = budgetForExpenseListResult;
	}

	public Collection getBudgetForRevenueListResult() {
		return budgetForRevenueListResult;
	}

	public void setBudgetForRevenueListResult(Collection budgetForRevenueListResult) {
		this.budgetForRevenueListResult = budgetForRevenueListResult;
	}
}
