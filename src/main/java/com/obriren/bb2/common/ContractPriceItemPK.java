/*
 * Composite key of one item on a price contract: contract number, part number, part type and part
 * source. Equality, hash code and text form all use the four parts in the same order, so keys
 * match only when every part matches. Each part starts as the empty string, so a key built with
 * the no-argument constructor and then partly filled still compares on all four fields.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ContractPriceItemPK implements Serializable
{
	/**
	 * The empty-string default means an unset part compares equal only to another empty part,
	 * never to null.
	 */
	private String contractNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";

	public ContractPriceItemPK() {}

	/**
	 * Stores the four arguments in the order given; swapping part type and part source yields a
	 * different key.
	 */
	public ContractPriceItemPK(String contractNumber, String partNumber, String partType, String partFrom)
	{
		this.contractNumber = contractNumber;
		this.partNumber = partNumber;
		this.partType = partType;
		this.partFrom = partFrom;
	}

	public String getContractNumber() {
		return contractNumber;
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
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
			.append("contractNumber", contractNumber)
			.append("partNumber", partNumber)
			.append("partType", partType)
			.append("partFrom", partFrom)
			.toString();
	}

	/**
	 * A key matches another only when every one of the four parts is equal; one differing part,
	 * such as the part type, is enough to make them unequal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof ContractPriceItemPK) ) return false;
		ContractPriceItemPK castOther = (ContractPriceItemPK) other;
		return new EqualsBuilder()
			.append(this.contractNumber, castOther.contractNumber)
			.append(this.partNumber, castOther.partNumber)
			.append(this.partType, castOther.partType)
			.append(this.partFrom, castOther.partFrom)
			.isEquals();
	}

	/**
	 * Appends the same four fields as equals, in the same order, so equal keys always give equal
	 * hash codes.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(contractNumber)
			.append(partNumber)
			.append(partType)
			.append(partFrom)
			.toHashCode();
	}
}
