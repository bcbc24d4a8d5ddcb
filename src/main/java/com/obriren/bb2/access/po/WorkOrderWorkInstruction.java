package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Set;

import com.obriren.bb2.common.WorkOrderWorkInstructionPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderWorkInstruction extends PO implements Serializable {

	private WorkOrderWorkInstructionPK pk;
	private String partNumber = "";
	private String partType = "";
	private Set sequences;

	public WorkOrderWorkInstructionPK getPk() {
		return pk;
	}

	public void setPk(WorkOrderWorkInstructionPK pk) {
		this.pk = pk;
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

	public Set getSequences() {
		return sequences;
	}

	public void setSequences(Set sequences) {
		this.sequences = sequences;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof WorkOrderWorkInstruction)) return false;
		WorkOrderWorkInstruction castOther = (WorkOrderWorkInstruction) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
