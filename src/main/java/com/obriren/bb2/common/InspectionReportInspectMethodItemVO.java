/*
 * Links a key to an InspectionReportInspectMethodVO held by reference; equality, hash and text use
 * only the key.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class InspectionReportInspectMethodItemVO extends VO implements Serializable {

	/**
	 * Starts null; until it is set, all instances compare equal and share one hash.
	 */
	private InspectionReportInspectMethodItemPK pk;
	/**
	 * Ignored by equals and hashCode, so two links with the same key but different methods are
	 * equal.
	 */
	private InspectionReportInspectMethodVO inspectionReportInspectMethod;

	public InspectionReportInspectMethodItemPK getPk() {
		return pk;
	}

	public void setPk(InspectionReportInspectMethodItemPK pk) {
		this.pk = pk;
	}

	public InspectionReportInspectMethodVO getInspectionReportInspectMethod() {
		return inspectionReportInspectMethod;
	}

	public void setInspectionReportInspectMethod(InspectionReportInspectMethodVO inspectionReportInspectMethod) {
		this.inspectionReportInspectMethod = inspectionReportInspectMethod;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Delegates to the key's equals, which matches on both the report number and ii; a null
	 * argument returns false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof InspectionReportInspectMethodItemVO)) return false;
		InspectionReportInspectMethodItemVO castOther = (InspectionReportInspectMethodItemVO) other;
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
