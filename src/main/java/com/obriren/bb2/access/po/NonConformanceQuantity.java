/*
 * Holds a reject quantity and a non-conformance code string under a composite key. Equality, hash
 * and toString use the pk field only.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.NonConformanceQuantityPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent object; PVFactory copies it to and from common.NonConformanceQuantityVO by property name.
 */
public class NonConformanceQuantity extends PO implements Serializable
{
	/**
	 * Null until setPk; objects with null keys compare equal and hash to 629.
	 */
	private NonConformanceQuantityPK pk;
	/**
	 * Plain text. Nothing here links it to a NonConformanceCode object or checks that such a code
	 * exists.
	 */
	private String nonConformanceCode = "";
	/**
	 * Starts at zero with scale 0. BigDecimal.equals also compares scale, so 0 and 0.00 differ
	 * there; compareTo is the test for equal amounts.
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

	public boolean equals(Object other) {
		if ( !(other instanceof NonConformanceQuantity) ) return false;
		NonConformanceQuantity castOther = (NonConformanceQuantity) other;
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
