/*
 * Holds one attribute row of a ship list owner: its key plus a customer, vendor and work centre
 * id. Equality, hash and text use only the key, so rows with the same key are equal whatever ids
 * they carry.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ShipListOwnerAttributeVO extends VO implements Serializable {

	private ShipListOwnerAttributePK pk;
	/**
	 * The three ids start empty and are independent of each other. Nothing here requires exactly
	 * one of them to be filled.
	 */
	private String customerId = "";
	private String vendorId = "";
	private String workCenterId = "";

	public ShipListOwnerAttributePK getPk() {
		return pk;
	}

	public void setPk(ShipListOwnerAttributePK pk) {
		this.pk = pk;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getWorkCenterId() {
		return workCenterId;
	}

	public void setWorkCenterId(String workCenterId) {
		this.workCenterId = workCenterId;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof ShipListOwnerAttributeVO) ) return false;
		ShipListOwnerAttributeVO castOther = (ShipListOwnerAttributeVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		// Delegates to the key's own hashCode, so equal keys give equal hashes. A null key gives
		// the builder's fixed value for null.
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
