/*
 * Holds an order number and user name for a print-list entry, with equality, hash and text form
 * all drawn from that pair. It declares the two fields itself rather than holding a MyPrintListPK.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * An order on a user's print list; identity is the order number and user name.
 */
public class MyPrintListVO extends VO implements Serializable
{
	private String orderNumber = "";
	private String userName = "";

	public String getOrderNumber()
	{
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber)
	{
		this.orderNumber = orderNumber;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("orderNumber", getOrderNumber())
			.append("userName", getUserName())
			.toString();
	}

	/**
	 * Both fields must match; a MyPrintListPK with the same values is never equal, because the
	 * type check fails.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof MyPrintListVO) ) return false;
		MyPrintListVO castOther = (MyPrintListVO) other;
		return new EqualsBuilder()
			.append(this.getOrderNumber(), castOther.getOrderNumber())
			.append(this.getUserName(), castOther.getUserName())
			.isEquals();
	}

	/**
	 * Hashes the same pair as equals, so equal entries share a hash.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getOrderNumber())
			.append(getUserName())
			.toHashCode();
	}
}
