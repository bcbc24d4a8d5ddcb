/*
 * Carrier record keyed by a CarrierPK. toString, equals and hashCode all go through the pk alone,
 * so two records match when their keys' addressId and seq match, whatever their carrier,
 * carrierAccount or remarks.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CarrierVO extends VO implements Serializable {

	/**
	 * pk starts null. Two fresh records therefore compare equal, since EqualsBuilder treats two
	 * nulls as equal, and both hash to 17*37 = 629 until a key is set.
	 */
	private CarrierPK pk;
	private String carrier = "";
	private String carrierAccount = "";
	private String remarks = "";

	public CarrierPK getPk() {
		return pk;
	}

	/**
	 * Keeps the given key object itself. Changing its addressId or seq later changes this record's
	 * equality and hash, and a record already in a HashSet or HashMap becomes unreachable under
	 * its old hash.
	 */
	public void setPk(CarrierPK pk) {
		this.pk = pk;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public String getCarrierAccount() {
		return carrierAccount;
	}

	public void setCarrierAccount(String carrierAccount) {
		this.carrierAccount = carrierAccount;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Delegates to CarrierPK.equals, which compares addressId and seq. Two records differing only
	 * in remarks are equal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof CarrierVO) ) return false;
		CarrierVO castOther = (CarrierVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
