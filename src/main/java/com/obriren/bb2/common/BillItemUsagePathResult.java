/*
 * Wraps one part key as a single step of a usage path. Equality, hash code and text all depend on
 * that key alone.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class BillItemUsagePathResult implements Serializable
{
	/**
	 * Null until setPk is called. Two instances with null keys are equal under equals and share a
	 * hash code.
	 */
	private PartPK pk;

	/** default constructor */
	public BillItemUsagePathResult() {}

	public PartPK getPk() {
		return pk;
	}

	public void setPk(PartPK pk) {
		this.pk = pk;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	/**
	 * Reads the other object's pk field directly, which Java allows within the same class.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof BillItemUsagePathResult) ) return false;
		BillItemUsagePathResult castOther = (BillItemUsagePathResult) other;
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
