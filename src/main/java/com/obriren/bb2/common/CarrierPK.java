/*
 * Two-part key of addressId and seq strings. toString, equals and hashCode all read both fields
 * through their getters, in the same order, so a subclass overriding a getter changes how keys
 * compare.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CarrierPK implements Serializable {

	private String addressId = "";
	private String seq = "";

	public CarrierPK() {
	}

	/**
	 * Stores both arguments as given, null allowed. new CarrierPK(null, null) equals new
	 * CarrierPK(null, null), because EqualsBuilder treats two nulls as equal.
	 */
	public CarrierPK(String addressId, String seq) {
		this.addressId = addressId;
		this.seq = seq;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("addressId", getAddressId())
			.append("seq", getSeq())
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof CarrierPK) ) return false;
		CarrierPK castOther = (CarrierPK) other;
		return new EqualsBuilder()
			.append(this.getAddressId(), castOther.getAddressId())
			.append(this.getSeq(), castOther.getSeq())
			.isEquals();
	}

	/**
	 * For a key built by the no-argument constructor, both parts are "" with hash 0. That gives
	 * 17*37+0 = 629, then 629*37+0 = 23273. Two null parts also give 23273, since appending null
	 * only multiplies by 37. Changing a part after insertion into a hash map strands the entry
	 * under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getAddressId())
			.append(getSeq())
			.toHashCode();
	}
}
