/*
 * Ties a contract price, through its pk, to a customer's address details and the contract name.
 * equals and hashCode use pk alone and toString prints only pk, so contractName and customerInfo
 * never affect identity or hashing.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.ContractPriceCustomerPK;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ContractPriceCustomer extends PO implements Serializable
{
	private ContractPriceCustomerPK pk;
	private String contractName = "";
	/**
	 * The getter and setter store and return this same reference without copying it.
	 */
	private CustomerVendorAddressInfo customerInfo;

	public ContractPriceCustomer() {}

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

	public CustomerVendorAddressInfo getCustomerInfo() {
		return customerInfo;
	}

	public void setCustomerInfo(CustomerVendorAddressInfo customerInfo) {
		this.customerInfo = customerInfo;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	public boolean equals(Object other) {
		// null fails the instanceof test and returns false, while two instances whose pk fields
		// are both null compare equal.
		if ( !(other instanceof ContractPriceCustomer) ) return false;
		ContractPriceCustomer castOther = (ContractPriceCustomer) other;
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
