/*
 * Links a composite key to one OperatingInstructionsInspectStandard. Equality, hashing and
 * toString use the key only, so items that point at the same standard under different keys stay
 * distinct.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.OperatingInstructionsInspectStandardItemPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OperatingInstructionsInspectStandardItem extends PO implements Serializable {

	private OperatingInstructionsInspectStandardItemPK pk;
	/**
	 * The referenced standard has its own equality based on its ii, but this item never compares
	 * it.
	 */
	private OperatingInstructionsInspectStandard operatingInstructionsInspectStandard;

	public OperatingInstructionsInspectStandardItemPK getPk() {
		return pk;
	}

	public void setPk(OperatingInstructionsInspectStandardItemPK pk) {
		this.pk = pk;
	}

	public OperatingInstructionsInspectStandard getOperatingInstructionsInspectStandard() {
		return operatingInstructionsInspectStandard;
	}

	public void setOperatingInstructionsInspectStandard(OperatingInstructionsInspectStandard operatingInstructionsInspectStandard) {
		this.operatingInstructionsInspectStandard = operatingInstructionsInspectStandard;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		// Returns false for null or for any other type; two items with null keys are equal because
		// EqualsBuilder treats two nulls as equal.
		if (!(other instanceof OperatingInstructionsInspectStandardItem)) return false;
		OperatingInstructionsInspectStandardItem castOther = (OperatingInstructionsInspectStandardItem) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Matches equals: equal keys give equal hashes.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
