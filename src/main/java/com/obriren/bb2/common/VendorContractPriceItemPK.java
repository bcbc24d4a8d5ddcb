/*
 * Composite key for one part on a vendor price contract: the contract number plus the part's
 * number, type and origin. equals and hashCode read all four fields through their getters in the
 * same order, so keys that agree on every field are equal and hash alike; toString prints all
 * four.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class VendorContractPriceItemPK implements Serializable {

	private String contractNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";

	public VendorContractPriceItemPK() {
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
			.append("contractNumber", getContractNumber())
			.append("partNumber", getPartNumber())
			.append("partType", getPartType())
			.append("partFrom", getPartFrom())
			.toString();
	}

	/**
	 * Compares each field with String equality in turn; a null on one side and a value on the
	 * other makes the keys unequal, while null on both sides counts as a match.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof VendorContractPriceItemPK)) return false;
		VendorContractPriceItemPK castOther = (VendorContractPriceItemPK) other;
		return new EqualsBuilder()
			.append(this.getContractNumber(), castOther.getContractNumber())
			.append(this.getPartNumber(), castOther.getPartNumber())
			.append(this.getPartType(), castOther.getPartType())
			.append(this.getPartFrom(), castOther.getPartFrom())
			.isEquals();
	}

	/**
	 * Folds the four fields into HashCodeBuilder, so equal keys give equal hashes; any setter call
	 * changes the hash, so fill the key fully before it goes into a hash set or map.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getContractNumber())
			.append(getPartNumber())
			.append(getPartType())
			.append(getPartFrom())
			.toHashCode();
	}
}
