/*
 * Holds only an expenseStatement string, empty until set. It declares no equals or hashCode, so
 * two rows are equal only when they are the same object.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * One row of the expense list.
 */
public class ExpenseListResult implements Serializable {

	private String expenseStatement = "";

	public String getExpenseStatement() {
		return expenseStatement;
	}

	public void setExpenseStatement(String expenseStatement) {
		this.expenseStatement = expenseStatement;
	}
}
