/*
 * Holds one client address as a value object; equals, hashCode and uniqueStr all read only that
 * text, so two objects with the same address stand for the same client.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * What is known of a client address; identity is the address.
 */
public class IpAddressVO extends VO implements Serializable
{
	/**
	 * Starts as an empty string, so an unset object still yields a text in uniqueStr and toString.
	 */
	private String ipAddress = "";

	public String getIpAddress()
	{
		return ipAddress;
	}

	public void setIpAddress(String ipAddress)
	{
		this.ipAddress = ipAddress;
	}

	public String uniqueStr()
	{
		return getClass().getName() + "#" + getIpAddress();
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("ipAddress", getIpAddress())
			.toString();
	}

	public boolean equals(Object other)
	{
		if ( !(other instanceof IpAddressVO) ) return false;
		IpAddressVO castOther = (IpAddressVO) other;
		return new EqualsBuilder()
			.append(this.getIpAddress(), castOther.getIpAddress())
			.isEquals();
	}

	/**
	 * With a null address the hash is 17 times 37, 629. Set the address before storing the object
	 * in a hash set or map.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getIpAddress())
			.toHashCode();
	}
}
