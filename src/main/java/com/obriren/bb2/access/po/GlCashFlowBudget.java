/*
 * Holds one budget figure per AccountMonthPK key, together with a checked flag, a cf string and an
 * account type; equals and hashCode read pk only.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import com.obriren.bb2.common.AccountMonthPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent GL cash flow budget, identified by pk; PVFactory copies it to and from
 * common.GlCashFlowBudgetVO by property name.
 */
public class GlCashFlowBudget extends PO implements Serializable {

	/**
	 * A primitive that defaults to false. It is not part of equality, so toggling it never changes
	 * set membership.
	 */
	private boolean checked;
	/**
	 * Null until set, and the only field that equals and hashCode read. Whether two keys match is
	 * decided by AccountMonthPK's own equals.
	 */
	private AccountMonthPK pk;
	private BigDecimal budget = BigDecimal.ZERO;
	private String cf = "";
	private String accountType = "";

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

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

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	/**
	 * Two instances that both still have a null pk compare equal, because EqualsBuilder treats two
	 * nulls as equal. Both also hash to 629 (17*37) under HashCodeBuilder's defaults.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof GlCashFlowBudget))
			return false;
		GlCashFlowBudget castOther = (GlCashFlowBudget) other;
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
