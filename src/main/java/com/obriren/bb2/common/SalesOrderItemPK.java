/*
 * Holds the order and item numbers as a two-part key, built empty or through the two-argument
 * constructor, with equality and hashing read through the getters by the Commons Lang builders.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a sales order item: order number and item number.
 * Text fields default to "", so default-built keys compare equal; equals and hashCode use every field.
 */
public class SalesOrderItemPK implements Serializable
{
	private String salesOrderNumber = "";
	private String salesOrderItemNumber = "";

	public SalesOrderItemPK() {}

	/**
	 * Stores both arguments as given, so a null here replaces the "" default and is kept as null.
	 */
	public SalesOrderItemPK(String salesOrderNumber, String salesOrderItemNumber)
	{
		this.salesOrderNumber = salesOrderNumber;
		this.salesOrderItemNumber = salesOrderItemNumber;
	}

	public String getSalesOrderNumber()
	{
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber)
	{
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getSalesOrderItemNumber()
	{
		return salesOrderItemNumber;
	}

	public void setSalesOrderItemNumber(String salesOrderItemNumber)
	{
		this.salesOrderItemNumber = salesOrderItemNumber;
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("salesOrderNumber", getSalesOrderNumber())
			.append("salesOrderItemNumber", getSalesOrderItemNumber())
			.toString();
	}

	public boolean equals(Object other)
	{
		// A SalesOrderItemManufacturerPK with the same two numbers is still unequal, since the
		// instanceof check rejects it.
		if ( !(other instanceof SalesOrderItemPK) ) return false;
		SalesOrderItemPK castOther = (SalesOrderItemPK) other;
		return new EqualsBuilder()
			.append(this.getSalesOrderNumber(), castOther.getSalesOrderNumber())
			.append(this.getSalesOrderItemNumber(), castOther.getSalesOrderItemNumber())
			.isEquals();
	}

	/**
	 * With the builder's defaults 17 and 37, order "A" and item "B" hash to 17*37+65 = 694, then
	 * 694*37+66 = 25744.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getSalesOrderNumber())
			.append(getSalesOrderItemNumber())
			.toHashCode();
	}
}
