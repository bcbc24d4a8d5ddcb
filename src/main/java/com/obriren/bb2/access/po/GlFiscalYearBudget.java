/*
 * Holds a budget amount and an account type for one AccountMonthPK key; equality and hash are
 * decided by the key alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import com.obriren.bb2.common.AccountMonthPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent GL fiscal year budget, identified by pk; PVFactory copies it to and from
 * common.GlFiscalYearBudgetVO by property name.
 */
public class GlFiscalYearBudget extends PO implements Serializable {

	private AccountMonthPK pk;
	/**
	 * Starts at BigDecimal.ZERO, but setBudget stores whatever it is given, including null.
	 */
	private BigDecimal budget = BigDecimal.ZERO;
	private String accountType = "";

	public AccountMonthPK getPk() {
		return pk;
	}

	public void setPk(AccountMonthPK pk) {
		this.pk = pk;
	}

	public BigDecimal getBudget() {
		return budget;
	}

	public void setBudget(BigDecimal budget) {
		this.budget = budget;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	/**
	 * Two budgets with the same pk are equal whatever their amounts, so a HashSet keeps only the
	 * first one added for each key.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof GlFiscalYearBudget))
			return false;
		GlFiscalYearBudget castOther = (GlFiscalYearBudget) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
