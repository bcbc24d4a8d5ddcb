/*
 * Key of a warehouse transfer link: the warehouse a transfer goes from and the one it goes to.
 * Both prefixes take part in equals and hashCode, so the key can serve as a map key or set member.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WarehouseTransferPK implements Serializable
{

	/**
	 * Both prefixes start empty rather than null, so two keys that were never set are equal.
	 */
	private String warehousePrefix = "";
	private String warehousePrefixTransferTo = "";

	public WarehouseTransferPK() {
	}

	public String getWarehousePrefix() {
		return warehousePrefix;
	}

	public void setWarehousePrefix(String warehousePrefix) {
		this.warehousePrefix = warehousePrefix;
	}

	public String getWarehousePrefixTransferTo() {
		return warehousePrefixTransferTo;
	}

	public void setWarehousePrefixTransferTo(String warehousePrefixTransferTo) {
		this.warehousePrefixTransferTo = warehousePrefixTransferTo;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("warehousePrefix", getWarehousePrefix())
			.append("warehousePrefixTransferTo", getWarehousePrefixTransferTo())
			.toString();
	}

	/**
	 * Order matters: a key from A to B is not equal to one from B to A, because each field is
	 * compared with its own counterpart.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WarehouseTransferPK)) return false;
		WarehouseTransferPK castOther = (WarehouseTransferPK) other;
		return new EqualsBuilder()
			.append(this.getWarehousePrefix(), castOther.getWarehousePrefix())
			.append(this.getWarehousePrefixTransferTo(), castOther.getWarehousePrefixTransferTo())
			.isEquals();
	}

	/**
	 * Hashes the same two fields, in the same order, that equals compares. Changing a prefix after
	 * the key is in a hash collection leaves it in the wrong bucket.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getWarehousePrefix())
			.append(getWarehousePrefixTransferTo())
			.toHashCode();
	}
}
