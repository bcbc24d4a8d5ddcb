/*
 * Links a vendor to a price contract, keyed by a VendorContractPriceVendorPK and carrying the
 * contract name and the vendor's address info. equals, hashCode and toString use the key alone, so
 * neither the contract name nor the vendor info affects identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class VendorContractPriceVendorVO extends VO implements Serializable {

	/**
	 * Null until set; equality then delegates to VendorContractPriceVendorPK.equals on contract
	 * number and id.
	 */
	private VendorContractPriceVendorPK pk;
	private String contractName = "";
	private CustomerVendorAddressInfoVO vendorInfo;

	public VendorContractPriceVendorPK getPk() {
		return pk;
	}

	public void setPk(VendorContractPriceVendorPK pk) {
		this.pk = pk;
	}

	public String getContractName() {
		return contractName;
	}

	public void setContractName(String contractName) {
		this.contractName = contractName;
	}

	public CustomerVendorAddressInfoVO getVendorInfo() {
		return vendorInfo;
	}

	public void setVendorInfo(CustomerVendorAddressInfoVO vendorInfo) {
		this.vendorInfo = vendorInfo;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof VendorContractPriceVendorVO)) return false;
		VendorContractPriceVendorVO castOther = (VendorContractPriceVendorVO) other;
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
