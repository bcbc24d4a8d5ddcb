/*
 * Holds one account assignment for amortization expense: an account, its company unit and a
 * percentage, keyed by a composite key object. Equality and hashing depend on that key alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import com.obriren.bb2.common.AssetAmortizationExpenseAccountPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent asset amortization expense account, identified by pk; PVFactory copies it to and from
 * common.AssetAmortizationExpenseAccountVO by property name.
 */
public class AssetAmortizationExpenseAccount extends PO implements Serializable {

	private String account = "";
	/**
	 * No range check is made here, and the percentages of sibling rows are neither summed nor
	 * validated.
	 */
	private BigDecimal percent = BigDecimal.ZERO;
	private String companyUnit = "";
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

	/**
	 * Two rows with the same key are equal even when their account, unit or percent differ.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AssetAmortizationExpenseAccount))
			return false;
		AssetAmortizationExpenseAccount castOther = (AssetAmortizationExpenseAccount) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes only the key; an unkeyed row hashes to 17 * 37 = 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
