package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a boilerplate attached to an order: order number and line (ii).
 * Text fields default to "", so default-built keys compare equal; equals and hashCode use every field.
 */
public class OrderBoilerplatePK implements Serializable
{
	private String orderNumber = "";
	/**
	 * Byte wrapper: null on a no-arg key, and a value only covers -128 to 127.
	 */
	private Byte ii;

	public OrderBoilerplatePK() {}

	/**
	 * Stores the arguments as given. A null orderNumber here replaces the "" default.
	 */
	public OrderBoilerplatePK(String orderNumber, Byte ii)
	{
		this.orderNumber = orderNumber;
		this.ii = ii;
	}

	public String getOrderNumber()
	{
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber)
	{
		this.orderNumber = orderNumber;
	}

	public Byte getIi()
	{
		return ii;
	}

	public void setIi(Byte ii)
	{
		this.ii = ii;
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("orderNumber", getOrderNumber())
			.append("ii", getIi())
			.toString();
	}

	/**
	 * A null argument gives false. A null ii on both keys compares equal.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof OrderBoilerplatePK) ) return false;
		OrderBoilerplatePK castOther = (OrderBoilerplatePK) other;
		return new EqualsBuilder()
			.append(this.getOrderNumber(), castOther.getOrderNumber())
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getOrderNumber())
			.append(getIi())
			.toHashCode();
	}
}
