/*
 * Pairs a customer type text with a vendor type text and a comment under a numeric ii. equals,
 * hashCode and toString use ii alone, so records with the same ii match whatever their text.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CustomerVendorTypeVO extends VO implements Serializable {

	/**
	 * Primitive int that defaults to 0, so every instance left unset equals every other unset
	 * instance.
	 */
	private int ii;
	private String customerType = "";
	private String vendorType = "";
	private String comments = "";

	public int getIi() {
		return ii;
	}

	public void setIi(int ii) {
		this.ii = ii;
	}

	public String getCustomerType() {
		return customerType;
	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	public String getVendorType() {
		return vendorType;
	}

	public void setVendorType(String vendorType) {
		this.vendorType = vendorType;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}

	/**
	 * Only ii is compared. Example: two objects with ii 5 are equal even when their customerType
	 * values differ.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof CustomerVendorTypeVO) ) return false;
		CustomerVendorTypeVO castOther = (CustomerVendorTypeVO) other;
		return new EqualsBuilder()
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
