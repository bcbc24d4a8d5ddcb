/*
 * Value object for a vendor category code and its description, keyed on the code alone. equals,
 * hashCode and toString read only vendorCategory, through its getter, so the description never
 * affects identity or the VO.uniqueStr built from the hash.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class VendorCategoriesVO extends VO implements Serializable {

	private String vendorCategory = "";
	private String description = "";

	public VendorCategoriesVO() {
	}

	/**
	 * Sets both fields as given; a null passed here replaces the empty default.
	 */
	public VendorCategoriesVO(String vendorCategory, String description) {
		this.vendorCategory = vendorCategory;
		this.description = description;
	}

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
	 * False for null or a non-VendorCategoriesVO; two null codes compare equal through
	 * EqualsBuilder.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof VendorCategoriesVO) ) return false;
		VendorCategoriesVO castOther = (VendorCategoriesVO) other;
		return new EqualsBuilder()
			.append(this.getVendorCategory(), castOther.getVendorCategory())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getVendorCategory())
			.toHashCode();
	}
}
