/*
 * Serves as the two-part key, order number plus item number, that several result beans in this
 * package carry to name a work order item. Both parts can be changed through setters, and toString
 * prints the pair.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a work order item: order number and item number.
 * Text fields default to "", so default-built keys compare equal; equals and hashCode use every field.
 */
public class WorkOrderItemPK implements Serializable
{
	private String workOrderNumber = "";
	private String workOrderItemNumber = "";

	public WorkOrderItemPK() {}

	/**
	 * Stores the arguments as given, so a null here replaces the "" default; EqualsBuilder treats
	 * two nulls as equal, so such keys still compare consistently.
	 */
	public WorkOrderItemPK(String workOrderNumber, String workOrderItemNumber)
	{
		this.workOrderNumber = workOrderNumber;
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public String getWorkOrderNumber()
	{
		return workOrderNumber;
	}

	/**
	 * Changing either part changes hashCode, so a key already stored in a hashed collection must
	 * be removed before it is modified.
	 */
	public void setWorkOrderNumber(String workOrderNumber)
	{
		this.workOrderNumber = workOrderNumber;
	}

	public String getWorkOrderItemNumber()
	{
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber)
	{
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("workOrderNumber", getWorkOrderNumber())
			.append("workOrderItemNumber", getWorkOrderItemNumber())
			.toString();
	}

	public boolean equals(Object other)
	{
		if ( !(other instanceof WorkOrderItemPK) ) return false;
		WorkOrderItemPK castOther = (WorkOrderItemPK) other;
		return new EqualsBuilder()
			.append(this.getWorkOrderNumber(), castOther.getWorkOrderNumber())
			.append(this.getWorkOrderItemNumber(), castOther.getWorkOrderItemNumber())
			.isEquals();
	}

	public int hashCode()
	{
		// Appends the same two values in the same order as equals, so equal keys always get equal
		// hash codes.
		return new HashCodeBuilder()
			.append(getWorkOrderNumber())
			.append(getWorkOrderItemNumber())
			.toHashCode();
	}
}
