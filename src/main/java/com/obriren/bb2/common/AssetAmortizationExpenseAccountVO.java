/*
 * Holds one expense account line of an asset's amortization: account, percent and company unit
 * under a composite key, with equality and hashing by key alone.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of asset amortization expense account; identity is pk alone.
 */
public class AssetAmortizationExpenseAccountVO extends VO implements Serializable {

	private String account = "";
	/**
	 * Stored as given with no range check, and nothing here makes the percents of one asset's
	 * lines add up to any total.
	 */
	private BigDecimal percent = BigDecimal.ZERO;
	private String companyUnit = "";
	/**
	 * Null until set; two lines that both lack a pk compare equal.
	 */
	private AssetAmortizationExpenseAccountPK pk;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public BigDecimal getPercent() {
		return percent;
	}

	public void setPercent(BigDecimal percent) {
		this.percent = percent;
	}

	public String getCompanyUnit() {
		return companyUnit;
	}

	public void setCompanyUnit(String companyUnit) {
		this.companyUnit = companyUnit;
	}

	public AssetAmortizationExpenseAccountPK getPk() {
		return pk;
	}

	public void setPk(AssetAmortizationExpenseAccountPK pk) {
		this.pk = pk;
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AssetAmortizationExpenseAccountVO))
			return false;
		AssetAmortizationExpenseAccountVO castOther = (AssetAmortizationExpenseAccountVO) other;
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
