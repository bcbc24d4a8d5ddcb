/*
 * Identifies one depreciation record by an asset number paired with a month, both held as strings,
 * and gives that pair value semantics: equals compares both fields through EqualsBuilder and
 * hashCode feeds the same two fields to HashCodeBuilder, so equal keys hash alike.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The key of asset depreciate: assetNumber, month.
 */
public class AssetDepreciatePK implements Serializable {

	/**
	 * Both fields start as empty strings, so a key made with the no-argument constructor hashes to
	 * (17 * 37 + 0) * 37 + 0 = 23273 and equals every other such key.
	 */
	private String assetNumber = "";
	private String month = "";

	public AssetDepreciatePK() {
	}

	public AssetDepreciatePK(String assetNumber, String month) {
		this.assetNumber = assetNumber;
		this.month = month;
	}

	public String getAssetNumber() {
		return assetNumber;
	}

	public void setAssetNumber(String assetNumber) {
		this.assetNumber = assetNumber;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("assetNumber", getAssetNumber())
			.append("month", getMonth())
			.toString();
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AssetDepreciatePK))
			return false;
		AssetDepreciatePK castOther = (AssetDepreciatePK) other;
		return new EqualsBuilder()
			.append(getAssetNumber(), castOther.getAssetNumber())
			.append(getMonth(), castOther.getMonth())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getAssetNumber())
			.append(getMonth())
			.toHashCode();
	}
}
