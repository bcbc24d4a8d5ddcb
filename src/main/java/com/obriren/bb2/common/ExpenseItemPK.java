/*
 * Composite key made of expenseStatement and the Integer ii. Two keys are equal only when both
 * match, and hashCode combines the same two fields, so equal keys hash alike in maps and sets.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The key of expense item: ii, expenseStatement.
 */
public class ExpenseItemPK implements Serializable {

	/**
	 * ii has no default and stays null until set. Two keys with null ii and the same statement are
	 * equal.
	 */
	private Integer ii;
	private String expenseStatement = "";

	public ExpenseItemPK() {
	}

	/**
	 * The constructor takes the statement first and ii second, which is the reverse of the field
	 * order and of toString's order, so callers must pass the arguments in that order.
	 */
	public ExpenseItemPK(String expenseStatement, Integer ii) {
		this.expenseStatement = expenseStatement;
		this.ii = ii;
	}

	public Integer getIi() {
		return ii;
	}

	public void setIi(Integer ii) {
		this.ii = ii;
	}

	public String getExpenseStatement() {
		return expenseStatement;
	}

	public void setExpenseStatement(String expenseStatement) {
		this.expenseStatement = expenseStatement;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.append("expenseStatement", getExpenseStatement())
			.toString();
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ExpenseItemPK))
			return false;
		ExpenseItemPK castOther = (ExpenseItemPK) other;
		return new EqualsBuilder()
			.append(getIi(), castOther.getIi())
			.append(getExpenseStatement(), castOther.getExpenseStatement())
			.isEquals();
	}

	/**
	 * Reads the same two fields in the same order as equals. For example, keys (3, S1) and (3, S1)
	 * produce the same hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.append(getExpenseStatement())
			.toHashCode();
	}
}
