/*
 * Links a vendor contract to a vendor through a composite key and carries a
 * CustomerVendorAddressInfo for that vendor's details; identity is the key alone.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.VendorContractPriceVendorPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class VendorContractPriceVendor extends PO implements Serializable {

	private VendorContractPriceVendorPK pk;
	/**
	 * Not part of equals or hashCode, so it can be null or replaced without affecting set
	 * membership.
	 */
	private CustomerVendorAddressInfo vendorInfo;

	public VendorContractPriceVendorPK getPk() {
		return pk;
	}

	public void setPk(VendorContractPriceVendorPK pk) {
		this.pk = pk;
	}

	public CustomerVendorAddressInfo getVendorInfo() {
		return vendorInfo;
	}

	public void setVendorInfo(CustomerVendorAddressInfo vendorInfo) {
		this.vendorInfo = vendorInfo;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Compares only pk; a null pk on both sides counts as equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof VendorContractPriceVendor)) return false;
		VendorContractPriceVendor castOther = (VendorContractPriceVendor) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Consistent with equals by hashing only pk.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
