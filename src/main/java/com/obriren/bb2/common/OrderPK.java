/*
 * Composite key of an order number and an item number. Equality, hash code and printing use both,
 * so keys work in hash-based maps and sets while their fields stay unchanged.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * An order number with an item number.
 * Text fields default to "", so default-built keys compare equal; equals and hashCode use every field.
 */
public class OrderPK implements Serializable
{
	/**
	 * Both parts default to "", so two keys from the no-argument constructor are equal; the
	 * two-argument constructor stores its arguments as given, null included.
	 */
	private String orderNumber = "";
	private String itemNumber = "";

	public OrderPK() {}

	public OrderPK(String orderNumber, String itemNumber)
	{
		this.orderNumber = orderNumber;
		this.itemNumber = itemNumber;
	}

	public String getOrderNumber()
	{
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber)
	{
		this.orderNumber = orderNumber;
	}

	public String getItemNumber()
	{
		return itemNumber;
	}

	public void setItemNumber(String itemNumber)
	{
		this.itemNumber = itemNumber;
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("orderNumber", getOrderNumber())
			.append("itemNumber", getItemNumber())
			.toString();
	}

	/**
	 * Compares each part with equals, in order; a null argument or one that is not an OrderPK
	 * returns false.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof OrderPK) ) return false;
		OrderPK castOther = (OrderPK) other;
		return new EqualsBuilder()
			.append(this.getOrderNumber(), castOther.getOrderNumber())
			.append(this.getItemNumber(), castOther.getItemNumber())
			.isEquals();
	}

	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getOrderNumber())
			.append(getItemNumber())
			.toHashCode();
	}
}
