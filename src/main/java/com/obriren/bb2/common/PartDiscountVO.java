/*
 * Holds a discount rate and comments for the part discount identified by pk. Equality, hashing and
 * toString read pk alone, so the key must be set before an instance goes into a hash set or map,
 * and it must not change while it is there.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartDiscountVO extends VO implements Serializable
{
	private PartDiscountPK pk;
	private String comments = "";
	/**
	 * Starts at BigDecimal.ZERO rather than null, so a reader gets a usable number before a rate
	 * is set; the setter still accepts null.
	 */
	private BigDecimal discountRate = BigDecimal.ZERO;

	public PartDiscountVO() {}

	public PartDiscountPK getPk() {
		return pk;
	}

	public void setPk(PartDiscountPK pk) {
		this.pk = pk;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public BigDecimal getDiscountRate() {
		return discountRate;
	}

	public void setDiscountRate(BigDecimal discountRate) {
		this.discountRate = discountRate;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof PartDiscountVO) ) return false;
		PartDiscountVO castOther = (PartDiscountVO) other;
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
