/*
 * Composite key of a customer catalog entry, built from customer, part number, part type and part
 * source. equals and hashCode use all four text fields, so an entry is unique only for the full
 * combination, and toString prints all four.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SGCustomerCatalogPK implements Serializable
{
	/**
	 * Each field starts as "", so a key from the no-argument constructor equals any other unset
	 * key.
	 */
	private String customer = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";

	public SGCustomerCatalogPK() {}

	/**
	 * Stores the arguments in the order customer, part number, part type, part from. Swapping two
	 * of these String arguments still compiles but builds a different key.
	 */
	public SGCustomerCatalogPK(String customer, String partNumber, String partType, String partFrom)
	{
		this.customer = customer;
		this.partNumber = partNumber;
		this.partType = partType;
		this.partFrom = partFrom;
	}

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("customer", customer)
			.append("partNumber", partNumber)
			.append("partType", partType)
			.append("partFrom", partFrom)
			.toString();
	}

	/**
	 * Example: ("C1","P9","A","X") and ("C1","P9","A","Y") differ only in partFrom, so they are
	 * not equal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof SGCustomerCatalogPK) ) return false;
		SGCustomerCatalogPK castOther = (SGCustomerCatalogPK) other;
		return new EqualsBuilder()
			.append(this.customer, castOther.customer)
			.append(this.partNumber, castOther.partNumber)
			.append(this.partType, castOther.partType)
			.append(this.partFrom, castOther.partFrom)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(customer)
			.append(partNumber)
			.append(partType)
			.append(partFrom)
			.toHashCode();
	}
}
