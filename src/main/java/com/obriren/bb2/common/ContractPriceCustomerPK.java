/*
 * Composite key of a contract-price customer, made of a contract number and an id. Equality, hash
 * code and text form all use both parts in the same order, so two keys holding the same pair match
 * each other in hash-based collections.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ContractPriceCustomerPK implements Serializable
{
	/**
	 * Both parts start as the empty string, so two keys made with the no-argument constructor are
	 * equal until one of them is set.
	 */
	private String contractNumber = "";
	private String id = "";

	public ContractPriceCustomerPK() {}

	/**
	 * Stores the arguments as given, nulls included; EqualsBuilder counts two nulls as equal and a
	 * null against a non-null as unequal.
	 */
	public ContractPriceCustomerPK(String contractNumber, String id)
	{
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
			.append("contractNumber", contractNumber)
			.append("id", id)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof ContractPriceCustomerPK) ) return false;
		ContractPriceCustomerPK castOther = (ContractPriceCustomerPK) other;
		return new EqualsBuilder()
			.append(this.contractNumber, castOther.contractNumber)
			.append(this.id, castOther.id)
			.isEquals();
	}

	/**
	 * Uses the same fields as equals, so equal keys hash alike.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(contractNumber)
			.append(id)
			.toHashCode();
	}
}
