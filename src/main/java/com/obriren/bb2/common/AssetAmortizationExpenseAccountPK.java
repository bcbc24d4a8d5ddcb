/*
 * Forms the two-part key of an asset amortization expense account, an asset number with an item,
 * giving value equality, a matching hash and a readable toString.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The key of asset amortization expense account: assetNumber, item.
 */
public class AssetAmortizationExpenseAccountPK implements Serializable {

	private String assetNumber = "";
	private String item = "";

	/**
	 * Both parts start as empty strings, so a key made this way equals any other key left unset.
	 */
	public AssetAmortizationExpenseAccountPK() {
	}

	public AssetAmortizationExpenseAccountPK(String assetNumber, String item) {
		this.assetNumber = assetNumber;
		this.item = item;
	}

	public String getAssetNumber() {
		return assetNumber;
	}

	public void setAssetNumber(String assetNumber) {
		this.assetNumber = assetNumber;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("assetNumber", getAssetNumber())
			.append("item", getItem())
			.toString();
	}

	/**
	 * Equal when assetNumber and item both match, with a null part counting as equal to null;
	 * instanceof lets subclasses compare too.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AssetAmortizationExpenseAccountPK))
			return false;
		AssetAmortizationExpenseAccountPK castOther = (AssetAmortizationExpenseAccountPK) other;
		return new EqualsBuilder()
			.append(getAssetNumber(), castOther.getAssetNumber())
			.append(getItem(), castOther.getItem())
			.isEquals();
	}

	/**
	 * Uses the same fields as equals, so equal keys hash alike; a part must not change while the
	 * key sits in a hash-based collection.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getAssetNumber())
			.append(getItem())
			.toHashCode();
	}
}
