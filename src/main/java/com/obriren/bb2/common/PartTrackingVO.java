/*
 * Holds a quantity and a newly picked quantity for one PartTrackingPK. Identity depends on the key
 * alone, because equals, hashCode and toString delegate to it and ignore both quantities.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartTrackingVO extends VO implements Serializable
{

	private PartTrackingPK pk;
	/**
	 * Both quantities start at BigDecimal.ZERO rather than null, though the setters accept null.
	 */
	private BigDecimal qty = BigDecimal.ZERO;
	private BigDecimal newQtyPicked = BigDecimal.ZERO;

	public PartTrackingPK getPk() {
		return pk;
	}

	public void setPk(PartTrackingPK pk) {
		this.pk = pk;
	}

	public BigDecimal getQty() {
        return qty;
	}

	public void setQty(BigDecimal qty) {
        this.qty = qty;
	}

	public BigDecimal getNewQtyPicked() {
        return newQtyPicked;
	}

	public void setNewQtyPicked(BigDecimal newQtyPicked) {
        this.newQtyPicked = newQtyPicked;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Only the key is compared, so two instances with different quantities but the same key are
	 * equal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof PartTrackingVO) ) return false;
		PartTrackingVO castOther = (PartTrackingVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
