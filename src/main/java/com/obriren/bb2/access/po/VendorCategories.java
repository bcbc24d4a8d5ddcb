/*
 * Maps a vendor category code to a description; the code alone drives equality, hashing and
 * toString.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class VendorCategories extends PO implements Serializable {

	/**
	 * Key field; new instances share the same default and compare equal until it is set.
	 */
	private String vendorCategory = "";
	private String description = "";

	public String getVendorCategory() {
		return vendorCategory;
	}

	public void setVendorCategory(String vendorCategory) {
		this.vendorCategory = vendorCategory;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("vendorCategory", getVendorCategory())
			.toString();
	}

	/**
	 * Description is ignored, so changing it leaves a category's identity unchanged.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof VendorCategories) ) return false;
		VendorCategories castOther = (VendorCategories) other;
		return new EqualsBuilder()
			.append(this.getVendorCategory(), castOther.getVendorCategory())
			.isEquals();
	}

	/**
	 * Hashes the code only, matching equals.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getVendorCategory())
			.toHashCode();
	}
}
