/*
 * Holds a code and a reject quantity under a NonConformanceQuantityPK. Equality, hash and string
 * form read pk alone, so the code and quantity may change without affecting set membership.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A rejected quantity under one non-conformance code of a report; identity is its key only.
 */
public class NonConformanceQuantityVO extends VO implements Serializable
{
	private NonConformanceQuantityPK pk;
	private String nonConformanceCode = "";
	/**
	 * Starts at BigDecimal.ZERO. Equality ignores it, so two lines with the same key but different
	 * quantities are equal.
	 */
	private BigDecimal rejectQuantity = BigDecimal.ZERO;

	public NonConformanceQuantityPK getPk() {
		return pk;
	}

	public void setPk(NonConformanceQuantityPK pk) {
		this.pk = pk;
	}

	public String getNonConformanceCode() {
		return nonConformanceCode;
	}

	public void setNonConformanceCode(String nonConformanceCode) {
		this.nonConformanceCode = nonConformanceCode;
	}

	public BigDecimal getRejectQuantity() {
		return rejectQuantity;
	}

	public void setRejectQuantity(BigDecimal rejectQuantity) {
		this.rejectQuantity = rejectQuantity;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	/**
	 * A null or other-typed argument gives false, and two objects whose pk are both null are
	 * equal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof NonConformanceQuantityVO) ) return false;
		NonConformanceQuantityVO castOther = (NonConformanceQuantityVO) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
