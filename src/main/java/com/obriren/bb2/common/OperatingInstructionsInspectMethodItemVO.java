/*
 * Links one item key to an InspectionReportInspectMethodVO. Equality, hashing and printing rest on
 * the key only, so the linked method is carried along but never compared.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OperatingInstructionsInspectMethodItemVO extends VO implements Serializable {

	/**
	 * Null until set. Two objects that both have a null key are equal, because EqualsBuilder
	 * treats two nulls as equal.
	 */
	private OperatingInstructionsInspectMethodItemPK pk;
	private InspectionReportInspectMethodVO operatingInstructionsInspectMethod;

	public OperatingInstructionsInspectMethodItemPK getPk() {
		return pk;
	}

	public void setPk(OperatingInstructionsInspectMethodItemPK pk) {
		this.pk = pk;
	}

	public InspectionReportInspectMethodVO getOperatingInstructionsInspectMethod() {
		return operatingInstructionsInspectMethod;
	}

	public void setOperatingInstructionsInspectMethod(InspectionReportInspectMethodVO operatingInstructionsInspectMethod) {
		this.operatingInstructionsInspectMethod = operatingInstructionsInspectMethod;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof OperatingInstructionsInspectMethodItemVO)) return false;
		OperatingInstructionsInspectMethodItemVO castOther = (OperatingInstructionsInspectMethodItemVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Uses the key's hashCode, matching equals. Once an object sits in a hash set, changing its
	 * key hides it from lookups there.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
