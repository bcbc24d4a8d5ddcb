/*
 * A composite key built from three strings, all empty by default. equals, hashCode and toString
 * each use the same three fields in the same order, so two keys match only when every part
 * matches.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The key of accounts chart mapping: serverAccountNumber, subAccountNumber, subcompanyId.
 */
public class AccountsChartMappingPK implements Serializable {

	private String serverAccountNumber = "";
	private String subAccountNumber = "";
	/**
	 * All three fields are mutable. Changing one after the key is stored in a hash-based
	 * collection strands the entry under its old hash.
	 */
	private String subcompanyId = "";

	public String getServerAccountNumber() {
		return serverAccountNumber;
	}

	public void setServerAccountNumber(String serverAccountNumber) {
		this.serverAccountNumber = serverAccountNumber;
	}

	public String getSubAccountNumber() {
		return subAccountNumber;
	}

	public void setSubAccountNumber(String subAccountNumber) {
		this.subAccountNumber = subAccountNumber;
	}

	public String getSubcompanyId() {
		return subcompanyId;
	}

	public void setSubcompanyId(String subcompanyId) {
		this.subcompanyId = subcompanyId;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("serverAccountNumber", getServerAccountNumber())
			.append("subAccountNumber", getSubAccountNumber())
			.append("subcompanyId", getSubcompanyId())
			.toString();
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountsChartMappingPK))
			return false;
		AccountsChartMappingPK castOther = (AccountsChartMappingPK) other;
		return new EqualsBuilder()
			.append(getServerAccountNumber(), castOther.getServerAccountNumber())
			.append(getSubAccountNumber(), castOther.getSubAccountNumber())
			.append(getSubcompanyId(), castOther.getSubcompanyId())
			.isEquals();
	}

	public int hashCode() {
		// With HashCodeBuilder's defaults the result is ((17 × 37 + h1) × 37 + h2) × 37 + h3,
		// where h1 to h3 are the string hashes in field order. The same strings placed in another
		// field order therefore usually hash differently.
		return new HashCodeBuilder()
			.append(getServerAccountNumber())
			.append(getSubAccountNumber())
			.append(getSubcompanyId())
			.toHashCode();
	}
}
