/*
 * Wraps a WarehouseTransferPK as a value object whose equality and hash come from the key alone.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WarehouseTransferVO extends VO implements Serializable
{

	/**
	 * Null until set. EqualsBuilder treats two null keys as equal, so unset transfers match each
	 * other.
	 */
	private WarehouseTransferPK pk;

	public WarehouseTransferVO() {
	}

	public WarehouseTransferPK getPk() {
		return pk;
	}

	public void setPk(WarehouseTransferPK pk) {
		this.pk = pk;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Compares only pk, through WarehouseTransferPK.equals, and does not call super.equals.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WarehouseTransferVO)) return false;
		WarehouseTransferVO castOther = (WarehouseTransferVO) other;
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
