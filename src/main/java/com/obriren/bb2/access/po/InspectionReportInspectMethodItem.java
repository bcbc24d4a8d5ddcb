/*
 * Links a composite key to one InspectionReportInspectMethod reference; equality, hashing and
 * toString use only the key, so two items with the same key but different methods are equal.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.InspectionReportInspectMethodItemPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class InspectionReportInspectMethodItem extends PO implements Serializable {

	private InspectionReportInspectMethodItemPK pk;
	/**
	 * Starts null; the referenced method's own equality, based on its ii, plays no part in this
	 * item's equals.
	 */
	private InspectionReportInspectMethod inspectionReportInspectMethod;

	public InspectionReportInspectMethodItemPK getPk() {
		return pk;
	}

	public void setPk(InspectionReportInspectMethodItemPK pk) {
		this.pk = pk;
	}

	public InspectionReportInspectMethod getInspectionReportInspectMethod() {
		return inspectionReportInspectMethod;
	}

	public void setInspectionReportInspectMethod(InspectionReportInspectMethod inspectionReportInspectMethod) {
		this.inspectionReportInspectMethod = inspectionReportInspectMethod;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof InspectionReportInspectMethodItem)) return false;
		InspectionReportInspectMethodItem castOther = (InspectionReportInspectMethodItem) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * With a null pk the result is 17*37 = 629, a value shared by every unkeyed item.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
