/*
 * Wraps a single IP address string, which is the whole basis of its toString, equals and hashCode.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class IpAddress extends PO implements Serializable {

	/**
	 * This starts as the empty string, so two fresh instances compare equal. An address set to
	 * null is not equal to one left empty.
	 */
	private String ipAddress = "";

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("ipAddress", getIpAddress())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof IpAddress)) return false;
		IpAddress castOther = (IpAddress) other;
		return new EqualsBuilder()
			.append(this.getIpAddress(), castOther.getIpAddress())
			.isEquals();
	}

	public int hashCode() {
		// This matches equals: instances with equal address strings hash alike.
		return new HashCodeBuilder()
			.append(getIpAddress())
			.toHashCode();
	}
}
