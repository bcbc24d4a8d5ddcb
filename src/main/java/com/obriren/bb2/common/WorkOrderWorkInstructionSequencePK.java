/*
 * Composite key made of a work order number, an item number and a work instruction sequence, with
 * value semantics built from Commons Lang builders. equals, hashCode and toString each read all
 * three parts in the same order. The three-argument constructor sets every part at once, while the
 * no-argument one leaves all parts null until the setters run.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderWorkInstructionSequencePK implements Serializable
{

	private String workOrderNumber;
	private String workOrderItemNumber;
	/**
	 * The sequence is a String, so keys compare it as text: "10" and "010" make different keys.
	 */
	private String workInstructionSequence;
	
	/**
	 * @param workOrderNumber
	 * @param workOrderItemNumber
	 * @param workInstructionSequence
	 */
	public WorkOrderWorkInstructionSequencePK(String workOrderNumber, String workOrderItemNumber, 
			String workInstructionSequence) {
		this.workOrderNumber = workOrderNumber;
		this.workOrderItemNumber = workOrderItemNumber;
		this.workInstructionSequence = workInstructionSequence;
	}

	public WorkOrderWorkInstructionSequencePK() {
	}

	public String getWorkOrderNumber()
	{
		return workOrderNumber;
	}

	public void setWorkOrderNumber(final String workOrderNumber)
	{
		this.workOrderNumber = workOrderNumber;
	}

	public String getWorkOrderItemNumber()
	{
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(final String workOrderItemNumber)
	{
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public String getWorkInstructionSequence()
	{
		return workInstructionSequence;
	}

	public void setWorkInstructionSequence(final String workInstructionSequence)
	{
		this.workInstructionSequence = workInstructionSequence;
	}

	public String toString()
	{
		return new ToStringBuilder(this).append("workOrderNumber",
				getWorkOrderNumber()).append("workOrderItemNumber",
				getWorkOrderItemNumber()).append("workInstructionSequence", getWorkInstructionSequence()).toString();
	}

	/**
	 * Equal only when all three parts match pairwise, with null matching null. Keys for the same
	 * order and item that differ only in sequence, such as "1" and "2", are unequal.
	 */
	public boolean equals(final Object other)
	{
		if (!(other instanceof WorkOrderWorkInstructionSequencePK))
			return false;
		WorkOrderWorkInstructionSequencePK castOther = (WorkOrderWorkInstructionSequencePK) other;
		return new EqualsBuilder().append(this.getWorkOrderNumber(),
				castOther.getWorkOrderNumber()).append(
				this.getWorkOrderItemNumber(),
				castOther.getWorkOrderItemNumber()).append(this.getWorkInstructionSequence(),
						castOther.getWorkInstructionSequence()).isEquals();
	}

	/**
	 * Mixes the same three parts that equals uses, so equal keys get equal hashes. Changing a part
	 * while the key sits in a hash map strands its entry.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder().append(getWorkOrderNumber()).append(
				getWorkOrderItemNumber()).append(getWorkInstructionSequence()).toHashCode();
	}

}
