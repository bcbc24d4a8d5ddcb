/*
 * Holds nothing but a composite key, and equals, hashCode and toString all derive from pk exactly
 * as in PurchaseOrderItem. Two instances with the same key, or both with a null key, are equal and
 * hash alike: 629 + pk.hashCode(), or 629 when pk is null.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.PurchaseOrderItemPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Read-only view of PurchaseOrderItem, identified by pk.
 */
public class PurchaseOrderItemFull extends PO implements Serializable {

	private PurchaseOrderItemPK pk;

	public PurchaseOrderItemPK getPk() {
		return pk;
	}

	public void setPk(PurchaseOrderItemPK pk) {
		this.pk = pk;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof PurchaseOrderItemFull)) return false;
		PurchaseOrderItemFull castOther = (PurchaseOrderItemFull) other;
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
