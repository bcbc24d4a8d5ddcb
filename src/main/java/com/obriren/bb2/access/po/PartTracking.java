/*
 * Records a quantity against a PartTrackingPK key, with a second quantity, newQtyPicked, kept
 * beside it. Equality, hashing and toString go by pk only.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import com.obriren.bb2.common.PartTrackingPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartTracking extends PO implements Serializable {

	private PartTrackingPK pk;
	/**
	 * Both quantities start at BigDecimal.ZERO. The class never adds newQtyPicked into qty, so any
	 * combining is left to the caller.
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
	 * Quantity changes leave equality unchanged, so an instance can be updated while it is held in
	 * a HashSet.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PartTracking)) return false;
		PartTracking castOther = (PartTracking) other;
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
