/*
 * Wraps one BillItemPK as an item of a where-used answer; toString, equals and hashCode read only
 * that key.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartWhereUsedItemResult implements Serializable
{
	private BillItemPK pk;

	/** default constructor */
	public PartWhereUsedItemResult() {}

	public BillItemPK getPk() {
		return pk;
	}

	public void setPk(BillItemPK pk) {
		this.pk = pk;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	/**
	 * Compares the keys with the key type's own equals; two items whose pk is null are equal, and
	 * a null or other-type argument gives false.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof PartWhereUsedItemResult) ) return false;
		PartWhereUsedItemResult castOther = (PartWhereUsedItemResult) other;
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
