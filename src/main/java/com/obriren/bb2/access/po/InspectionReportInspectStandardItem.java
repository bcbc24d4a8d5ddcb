/*
 * Links a composite key to one OperatingInstructionsInspectStandard reference; equals, hashCode
 * and toString depend only on that key, read through getPk.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.InspectionReportInspectStandardItemPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class InspectionReportInspectStandardItem extends PO implements Serializable {

	private InspectionReportInspectStandardItemPK pk;
	/**
	 * Starts null; the bean property name comes from the accessors,
	 * inspectionReportInspectStandard, not from the OperatingInstructionsInspectStandard type.
	 */
	private OperatingInstructionsInspectStandard inspectionReportInspectStandard;

	public InspectionReportInspectStandardItemPK getPk() {
		return pk;
	}

	public void setPk(InspectionReportInspectStandardItemPK pk) {
		this.pk = pk;
	}

	public OperatingInstructionsInspectStandard getInspectionReportInspectStandard() {
		return inspectionReportInspectStandard;
	}

	public void setInspectionReportInspectStandard(OperatingInstructionsInspectStandard inspectionReportInspectStandard) {
		this.inspectionReportInspectStandard = inspectionReportInspectStandard;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * A null or foreign argument returns false; items whose keys are both null are equal, whatever
	 * standard they point to.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof InspectionReportInspectStandardItem)) return false;
		InspectionReportInspectStandardItem castOther = (InspectionReportInspectStandardItem) other;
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
