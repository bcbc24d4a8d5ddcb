/*
 * Ties an item key to an OperatingInstructionsInspectStandardVO, with equality, hashing and
 * printing taken from the key alone.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OperatingInstructionsInspectStandardItemVO extends VO implements Serializable {

	private OperatingInstructionsInspectStandardItemPK pk;
	/**
	 * Not part of equals or hashCode. Two objects with the same key but different standards are
	 * equal, and a HashSet keeps the first one added.
	 */
	private OperatingInstructionsInspectStandardVO operatingInstructionsInspectStandard;

	public OperatingInstructionsInspectStandardItemPK getPk() {
		return pk;
	}

	public void setPk(OperatingInstructionsInspectStandardItemPK pk) {
		this.pk = pk;
	}

	public OperatingInstructionsInspectStandardVO getOperatingInstructionsInspectStandard() {
		return operatingInstructionsInspectStandard;
	}

	public void setOperatingInstructionsInspectStandard(OperatingInstructionsInspectStandardVO operatingInstructionsInspectStandard) {
		this.operatingInstructionsInspectStandard = operatingInstructionsInspectStandard;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Compares the keys with their own equals, and a null or non-matching argument is unequal. Two
	 * objects that both lack a key are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OperatingInstructionsInspectStandardItemVO)) return false;
		OperatingInstructionsInspectStandardItemVO castOther = (OperatingInstructionsInspectStandardItemVO) other;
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
