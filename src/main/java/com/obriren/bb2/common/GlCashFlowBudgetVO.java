/*
 * Carries a budget amount for one AccountMonthPK, together with a cf string, a checked flag and an
 * account type. Only equality and hashing have logic, and both read the same single key, so they
 * stay consistent inside hash collections.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of GL cash flow budget; identity is pk alone.
 */
public class GlCashFlowBudgetVO extends VO implements Serializable {

	/**
	 * The key starts as null, and EqualsBuilder treats two null keys as equal, so any two objects
	 * whose key is still unset compare equal.
	 */
	private AccountMonthPK pk;
	private BigDecimal budget = BigDecimal.ZERO;
	private String cf = "";
	private boolean checked;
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

	public String getCf() {
		return cf;
	}

	public void setCf(String cf) {
		this.cf = cf;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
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
		if (!(other instanceof GlCashFlowBudgetVO))
			return false;
		GlCashFlowBudgetVO castOther = (GlCashFlowBudgetVO) other;
		// Budget, cf, checked and accountType play no part in equality. Two rows with the same pk
		// but budgets of 10 and 20 are equal, so a HashSet keeps only the first one added.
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
