/*
 * Value object that ties a customer to a price contract. The composite key carries the contract
 * number and the customer id, while the contract name and the customer's address details ride
 * alongside. Identity rests on the key alone, so equals, hashCode and toString ignore the name and
 * the customer info.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ContractPriceCustomerVO extends VO implements Serializable
{
	/**
	 * Null until setPk runs; two objects whose keys are both null compare equal and hash alike.
	 */
	private ContractPriceCustomerPK pk;
	private String contractName = "";
	private CustomerVendorAddressInfoVO customerInfo;

	public ContractPriceCustomerVO() {}

	public ContractPriceCustomerPK getPk() {
		return pk;
	}

	public void setPk(ContractPriceCustomerPK pk) {
		this.pk = pk;
	}

	public String getContractName() {
		return contractName;
	}

	public void setContractName(String contractName) {
		this.contractName = contractName;
	}

	public CustomerVendorAddressInfoVO getCustomerInfo() {
		return customerInfo;
	}

	public void setCustomerInfo(CustomerVendorAddressInfoVO customerInfo) {
		this.customerInfo = customerInfo;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	/**
	 * Delegates to the key's own equals, so two objects with equal keys match even when their
	 * names or customer info differ.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof ContractPriceCustomerVO) ) return false;
		ContractPriceCustomerVO castOther = (ContractPriceCustomerVO) other;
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
