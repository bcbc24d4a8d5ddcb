/*
 * Composite key for a work instruction sequence, made of part number, part type, part from, set id
 * and sequence number. equals and hashCode both use all five fields, so two keys match only when
 * every field matches, and toString prints all five. WorkInstructionSequenceVO uses it as its pk,
 * and the audit list result uses it as its wiSeqPk.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkInstructionSequencePK implements Serializable {

	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String setId = "";
	private String sequenceNumber = "";

	/**
	 * The no-argument form keeps every field at the empty string until the setters fill them in.
	 */
	public WorkInstructionSequencePK() {
	}

	/**
	 * Takes the fields in key order and stores nulls as given; EqualsBuilder then treats a null
	 * field as equal only to another null field.
	 */
	public WorkInstructionSequencePK(String partNumber, String partType, String partFrom, String setId, String sequenceNumber) {
		this.partNumber = partNumber;
		this.partType = partType;
		this.partFrom = partFrom;
		this.setId = setId;
		this.sequenceNumber = sequenceNumber;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
	}

	public String getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(String sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("partNumber", getPartNumber())
			.append("partType", getPartType())
			.append("partFrom", getPartFrom())
			.append("setId", getSetId())
			.append("sequenceNumber", getSequenceNumber())
			.toString();
	}

	/**
	 * Every field is mutable through a setter, so a key must not change while it sits in a hashed
	 * collection, or it stays filed under its old hash code.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WorkInstructionSequencePK)) return false;
		WorkInstructionSequencePK castOther = (WorkInstructionSequencePK) other;
		return new EqualsBuilder()
			.append(this.getPartNumber(), castOther.getPartNumber())
			.append(this.getPartType(), castOther.getPartType())
			.append(this.getPartFrom(), castOther.getPartFrom())
			.append(this.getSetId(), castOther.getSetId())
			.append(this.getSequenceNumber(), castOther.getSequenceNumber())
			.isEquals();
	}

	/**
	 * Appends the same five fields as equals, keeping hashCode consistent with equals.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPartNumber())
			.append(getPartType())
			.append(getPartFrom())
			.append(getSetId())
			.append(getSequenceNumber())
			.toHashCode();
	}
}
