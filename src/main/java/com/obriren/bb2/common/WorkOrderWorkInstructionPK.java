/*
 * Composite key made of a work order number and an item number, with value semantics built from
 * Commons Lang builders. equals compares both strings, hashCode mixes them in the same order, and
 * toString names each part. The no-argument constructor leaves both parts null until the setters
 * run.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderWorkInstructionPK implements Serializable
{

	private String workOrderNumber;
	private String wordOrderItemNumber;
	
	public WorkOrderWorkInstructionPK(String workOrderNumber, String wordOrderItemNumber) {
		this.workOrderNumber = workOrderNumber;
		this.wordOrderItemNumber = wordOrderItemNumber;
	}

	public WorkOrderWorkInstructionPK() {
	}

	public String getWorkOrderNumber()
	{
		return workOrderNumber;
	}

	public void setWorkOrderNumber(final String workOrderNumber)
	{
		this.workOrderNumber = workOrderNumber;
	}

	public String getWordOrderItemNumber()
	{
		return wordOrderItemNumber;
	}

	public void setWordOrderItemNumber(final String wordOrderItemNumber)
	{
		this.wordOrderItemNumber = wordOrderItemNumber;
	}

	public String toString()
	{
		return new ToStringBuilder(this).append("workOrderNumber",
				getWorkOrderNumber()).append("wordOrderItemNumber",
				getWordOrderItemNumber()).toString();
	}

	/**
	 * Both parts must match, with null matching null. Because the type check uses instanceof, an
	 * instance of a subclass can also compare equal.
	 */
	public boolean equals(final Object other)
	{
		if (!(other instanceof WorkOrderWorkInstructionPK))
			return false;
		WorkOrderWorkInstructionPK castOther = (WorkOrderWorkInstructionPK) other;
		return new EqualsBuilder().append(this.getWorkOrderNumber(),
				castOther.getWorkOrderNumber()).append(
				this.getWordOrderItemNumber(),
				castOther.getWordOrderItemNumber()).isEquals();
	}

	/**
	 * Hashes the same two parts that equals compares, so equal keys share a hash. Mutating a part
	 * after the key is used in a map strands the entry.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder().append(getWorkOrderNumber()).append(
				getWordOrderItemNumber()).toHashCode();
	}

}
