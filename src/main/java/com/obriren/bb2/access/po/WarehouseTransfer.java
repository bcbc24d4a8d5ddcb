/*
 * Wraps a single WarehouseTransferPK and nothing else, so equals, hashCode and toString all reduce
 * to that key.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.WarehouseTransferPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WarehouseTransfer extends PO implements Serializable {

	/**
	 * Null until set; two new instances compare equal and both hash to 629.
	 */
	private WarehouseTransferPK pk;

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
	 * Delegates to WarehouseTransferPK's equals once the type check passes.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WarehouseTransfer)) return false;
		WarehouseTransfer castOther = (WarehouseTransfer) other;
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
