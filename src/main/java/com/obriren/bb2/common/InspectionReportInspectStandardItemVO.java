/*
 * Pairs an InspectionReportInspectStandardItemPK with the OperatingInstructionsInspectStandardVO
 * it refers to. Equality, hashing and toString depend on the key alone. Two instances with equal
 * keys but different referenced standards therefore count as the same entry in a set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class InspectionReportInspectStandardItemVO extends VO implements Serializable {

	private InspectionReportInspectStandardItemPK pk;
	/**
	 * This reference is not part of equals or hashCode. It can be replaced while the object sits
	 * in a HashSet without hiding it from lookups.
	 */
	private OperatingInstructionsInspectStandardVO inspectionReportInspectStandard;

	public InspectionReportInspectStandardItemPK getPk() {
		return pk;
	}

	public void setPk(InspectionReportInspectStandardItemPK pk) {
		this.pk = pk;
	}

	public OperatingInstructionsInspectStandardVO getInspectionReportInspectStandard() {
		return inspectionReportInspectStandard;
	}

	public void setInspectionReportInspectStandard(OperatingInstructionsInspectStandardVO inspectionReportInspectStandard) {
		this.inspectionReportInspectStandard = inspectionReportInspectStandard;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof InspectionReportInspectStandardItemVO)) return false;
		InspectionReportInspectStandardItemVO castOther = (InspectionReportInspectStandardItemVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * With a null pk, HashCodeBuilder adds 0 to 17*37, so every key-less instance hashes to 629
	 * and all of them compare equal.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
