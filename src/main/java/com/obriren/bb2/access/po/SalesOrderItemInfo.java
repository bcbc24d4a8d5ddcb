/*
 * Holds only a sales order item key, with toString, equals and hashCode all built from pk, so two
 * instances with equal keys match and hash alike.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.SalesOrderItemPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Read-only view of SalesOrderItem, identified by pk.
 */
public class SalesOrderItemInfo extends PO implements Serializable {

	private SalesOrderItemPK pk;

	public SalesOrderItemPK getPk() {
		return pk;
	}

	public void setPk(SalesOrderItemPK pk) {
		this.pk = pk;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Tests against SalesOrderItemInfo only, so it never equals a SalesOrderItem that carries the
	 * same pk.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof SalesOrderItemInfo)) return false;
		SalesOrderItemInfo castOther = (SalesOrderItemInfo) other;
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
