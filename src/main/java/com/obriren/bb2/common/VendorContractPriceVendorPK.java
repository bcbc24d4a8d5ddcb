/*
 * Composite key linking a price contract to one id. equals, hashCode and toString use both fields
 * through their getters, so two keys match only when the contract number and the id both match.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class VendorContractPriceVendorPK implements Serializable {

	private String contractNumber = "";
	private String id = "";

	public VendorContractPriceVendorPK() {
	}

	/**
	 * Stores both parts as given, null included, replacing the empty defaults.
	 */
	public VendorContractPriceVendorPK(String contractNumber, String id) {
		this.contractNumber = contractNumber;
		this.id = id;
	}

	public String getContractNumber() {
		return contractNumber;
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("contractNumber", getContractNumber())
			.append("id", getId())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof VendorContractPriceVendorPK)) return false;
		VendorContractPriceVendorPK castOther = (VendorContractPriceVendorPK) other;
		return new EqualsBuilder()
			.append(this.getContractNumber(), castOther.getContractNumber())
			.append(this.getId(), castOther.getId())
			.isEquals();
	}

	/**
	 * Hashes contractNumber and then id; swapping two values changes the hash, though equality is
	 * unaffected by order.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getContractNumber())
			.append(getId())
			.toHashCode();
	}
}
