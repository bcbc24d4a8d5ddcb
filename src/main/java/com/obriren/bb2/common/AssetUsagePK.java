/*
 * Names one usage record of an asset by the pair of asset number and ii, comparing and hashing
 * both fields so the key can serve in hash-based collections.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The key of asset usage: assetNumber, ii.
 */
public class AssetUsagePK implements Serializable {

	private String assetNumber = "";
	/**
	 * A Short with no initial value, so it is null until setIi is called; a null ii hashes as 0,
	 * and an empty asset number with ii 3 hashes to 23273 + 3 = 23276.
	 */
	private Short ii;

	public String getAssetNumber() {
		return assetNumber;
	}

	public void setAssetNumber(String assetNumber) {
		this.assetNumber = assetNumber;
	}

	public Short getIi() {
		return ii;
	}

	public void setIi(Short ii) {
		this.ii = ii;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("assetNumber", getAssetNumber())
			.append("ii", getIi())
			.toString();
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AssetUsagePK))
			return false;
		AssetUsagePK castOther = (AssetUsagePK) other;
		return new EqualsBuilder()
			.append(getAssetNumber(), castOther.getAssetNumber())
			.append(getIi(), castOther.getIi())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getAssetNumber())
			.append(getIi())
			.toHashCode();
	}
}
