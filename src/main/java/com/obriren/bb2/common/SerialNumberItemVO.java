/*
 * Holds one item row of a serial number: a key object plus a certificate number. Equality, hash
 * and text are all taken from the key alone.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A certificate listed under a serial number; identity is its key only.
 */
public class SerialNumberItemVO extends VO implements Serializable
{
	private SerialNumberItemPK pk;
	/**
	 * Starts empty rather than null, but the setter accepts null. It plays no part in equals or
	 * hashCode.
	 */
	private String certificateNumber = "";

	public SerialNumberItemPK getPk() {
		return pk;
	}

	public void setPk(SerialNumberItemPK pk) {
		this.pk = pk;
	}

	public String getCertificateNumber() {
		return certificateNumber;
	}

	public void setCertificateNumber(String certificateNumber) {
		this.certificateNumber = certificateNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof SerialNumberItemVO) ) return false;
		SerialNumberItemVO castOther = (SerialNumberItemVO) other;
		// EqualsBuilder treats two null keys as equal and a single null key as unequal, so two
		// items built without setPk equal each other.
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
