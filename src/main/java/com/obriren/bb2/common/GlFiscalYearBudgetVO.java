/*
 * Carries a budget amount and an account type for one AccountMonthPK. Equality and hashing both
 * read only the key, so rows that differ only in budget collapse to one entry in a hash
 * collection.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of GL fiscal year budget; identity is pk alone.
 */
public class GlFiscalYearBudgetVO extends VO implements Serializable {

	/**
	 * The key starts as null, and two objects whose key is still null compare equal.
	 */
	private AccountMonthPK pk;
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

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof GlFiscalYearBudgetVO))
			return false;
		GlFiscalYearBudgetVO castOther = (GlFiscalYearBudgetVO) other;
		// A change to budget or accountType never changes equality or the hash. Changing pk while
		// the object is in a HashSet leaves it filed under the old hash.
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
