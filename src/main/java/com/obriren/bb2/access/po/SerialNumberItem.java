/*
 * Holds a certificate number under a composite key. The pk field alone drives equals, hashCode and
 * toString, and it is read directly from the field.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.SerialNumberItemPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent object; PVFactory copies it to and from common.SerialNumberItemVO by property name.
 */
public class SerialNumberItem extends PO implements Serializable
{
	private SerialNumberItemPK pk;
	/**
	 * Starts empty rather than null, so it can be compared or printed without a null check.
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

	/**
	 * Null or an object that is not a SerialNumberItem yields false. Two items that both have a
	 * null pk are equal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof SerialNumberItem) ) return false;
		SerialNumberItem castOther = (SerialNumberItem) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	/**
	 * Agrees with equals, since both use only pk.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
