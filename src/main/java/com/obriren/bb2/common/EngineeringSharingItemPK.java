/*
 * Composite key made of companyId, partNumber and partType. Two keys are equal only when all three
 * strings match, and hashCode is built from the same three fields in the same order, so equal keys
 * always hash alike and can be used in hash-based maps and sets.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class EngineeringSharingItemPK implements Serializable
{
	private String companyId = "";
	private String partNumber = "";
	private String partType = "";

	/** default constructor */
	public EngineeringSharingItemPK() {}

	/**
	 * Assigns the arguments without checks, so nulls are accepted. EqualsBuilder treats two null
	 * fields as equal, so keys built from nulls in the same positions compare equal.
	 */
	public EngineeringSharingItemPK(String companyId, String partNumber, String partType)
	{
		this.companyId = companyId;
		this.partNumber = partNumber;
		this.partType = partType;
	}

	public String getCompanyId() {
		return companyId;
	}

	/**
	 * If a key is changed after it has been put into a HashSet or used as a HashMap key, its hash
	 * changes and the entry can no longer be found.
	 */
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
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

	public String toString() {
		return new ToStringBuilder(this)
			.append("companyId", companyId)
			.append("partNumber", partNumber)
			.append("partType", partType)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof EngineeringSharingItemPK) ) return false;
		EngineeringSharingItemPK castOther = (EngineeringSharingItemPK) other;
		return new EqualsBuilder()
			.append(this.companyId, castOther.companyId)
			.append(this.partNumber, castOther.partNumber)
			.append(this.partType, castOther.partType)
			.isEquals();
	}

	/**
	 * Matches equals field for field: for example, keys (A, P1, T) and (A, P1, T) give the same
	 * hash. A null field adds a fixed value instead of throwing.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(companyId)
			.append(partNumber)
			.append(partType)
			.toHashCode();
	}
}
