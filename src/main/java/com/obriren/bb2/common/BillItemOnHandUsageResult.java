/*
 * Extends the usage result with stock quantities for the item's part: on hand, on demand, on order
 * and three in-process amounts, each starting at zero. Equality, hash code and text all rest on
 * the inherited part key alone. So two results for the same part compare equal whatever their
 * quantities, and a null key equals another null key.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class BillItemOnHandUsageResult extends BillItemUsageResult implements Serializable
{
	/**
	 * The quantities default to BigDecimal.ZERO, so an amount that was never set reads as zero
	 * rather than null.
	 */
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal ondemand = BigDecimal.ZERO;
	private BigDecimal onorder = BigDecimal.ZERO;
	private BigDecimal inSip = BigDecimal.ZERO;
	private BigDecimal inSit = BigDecimal.ZERO;
	private BigDecimal inWip = BigDecimal.ZERO;

	/** default constructor */
	public BillItemOnHandUsageResult() {}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getOndemand() {
		return ondemand;
	}

	public void setOndemand(BigDecimal ondemand) {
		this.ondemand = ondemand;
	}

	public BigDecimal getOnorder() {
		return onorder;
	}

	public void setOnorder(BigDecimal onorder) {
		this.onorder = onorder;
	}

	public BigDecimal getInSip() {
		return inSip;
	}

	public void setInSip(BigDecimal inSip) {
		this.inSip = inSip;
	}

	public BigDecimal getInSit() {
		return inSit;
	}

	public void setInSit(BigDecimal inSit) {
		this.inSit = inSit;
	}

	public BigDecimal getInWip() {
		return inWip;
	}

	public void setInWip(BigDecimal inWip) {
		this.inWip = inWip;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("partPk", getPartPk())
			.toString();
	}

	/**
	 * Only another BillItemOnHandUsageResult can be equal. The comparison uses only getPartPk(),
	 * read through the getter because the field is private in the parent.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof BillItemOnHandUsageResult) ) return false;
		BillItemOnHandUsageResult castOther = (BillItemOnHandUsageResult) other;
		return new EqualsBuilder()
			.append(getPartPk(), castOther.getPartPk())
			.isEquals();
	}

	/**
	 * Hashes the same part key that equals compares, so equal objects always get equal hash codes.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPartPk())
			.toHashCode();
	}
}
