/*
 * Composite key made of a company name and a serial number, compared field by field. The
 * no-argument constructor leaves both fields empty, while the two-argument one stores whatever it
 * is given, null included.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a serial number: company name (spelled "commanyName" as callers use it) and the number.
 */
public class SerialNumberPK implements Serializable
{
	private String commanyName = "";
	private String serialNumber = "";

	public SerialNumberPK() {}

	public SerialNumberPK(String commanyName, String serialNumber)
	{
		this.commanyName = commanyName;
		this.serialNumber = serialNumber;
	}

	public String getCommanyName() {
		return commanyName;
	}

	public void setCommanyName(String commanyName) {
		this.commanyName = commanyName;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("commanyName", commanyName)
			.append("serialNumber", serialNumber)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof SerialNumberPK) ) return false;
		SerialNumberPK castOther = (SerialNumberPK) other;
		// Both fields must match under String.equals, so case and leading zeros count: ("A","001")
		// and ("A","1") are different keys.
		return new EqualsBuilder()
			.append(this.commanyName, castOther.commanyName)
			.append(this.serialNumber, castOther.serialNumber)
			.isEquals();
	}

	public int hashCode() {
		// Appends in the same order as equals, so equal keys get equal hashes. Changing a field
		// after the key is stored in a HashSet or HashMap leaves it filed under its old hash.
		return new HashCodeBuilder()
			.append(commanyName)
			.append(serialNumber)
			.toHashCode();
	}
}
