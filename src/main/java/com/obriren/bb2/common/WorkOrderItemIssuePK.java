/*
 * A three-part key whose toString, equals and hashCode each read all three fields through their
 * getters.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a part issued to a work order item: order number, item number and line.
 * Text fields default to "", so default-built keys compare equal; equals and hashCode use every field.
 */
public class WorkOrderItemIssuePK implements Serializable
{
	private String workOrderNumber = "";
	private String workOrderItemNumber = "";
	/**
	 * A Short that starts null, unlike the two text fields. EqualsBuilder compares it with
	 * Short.equals, so (short) 3 held in two separate objects counts as equal.
	 */
	private Short itemNumber;

	public String getWorkOrderNumber()
	{
		return workOrderNumber;
	}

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

	public Short getItemNumber()
	{
		return itemNumber;
	}

	public void setItemNumber(Short itemNumber)
	{
		this.itemNumber = itemNumber;
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("workOrderNumber", getWorkOrderNumber())
			.append("workOrderItemNumber", getWorkOrderItemNumber())
			.append("itemNumber", getItemNumber())
			.toString();
	}

	/**
	 * Keys ("W1", "2", 3) and ("W1", "2", 4) differ only in itemNumber, so they are not equal. The
	 * instanceof test also makes equals(null) return false.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof WorkOrderItemIssuePK) ) return false;
		WorkOrderItemIssuePK castOther = (WorkOrderItemIssuePK) other;
		return new EqualsBuilder()
			.append(this.getWorkOrderNumber(), castOther.getWorkOrderNumber())
			.append(this.getWorkOrderItemNumber(), castOther.getWorkOrderItemNumber())
			.append(this.getItemNumber(), castOther.getItemNumber())
			.isEquals();
	}

	/**
	 * Appends the same three values in the same order as equals, so equal keys get equal hashes.
	 * Changing a field after the key is put in a HashMap hides the entry from lookup.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getWorkOrderNumber())
			.append(getWorkOrderItemNumber())
			.append(getItemNumber())
			.toHashCode();
	}
}
