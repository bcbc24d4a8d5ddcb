/*
 * Holds one link from a composite key to an InspectionReportInspectMethod record. toString, equals
 * and hashCode use only the key, so the linked record never affects identity in sets or maps.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.OperatingInstructionsInspectMethodItemPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OperatingInstructionsInspectMethodItem extends PO implements Serializable {

	private OperatingInstructionsInspectMethodItemPK pk;
	/**
	 * Typed as InspectionReportInspectMethod and left out of equals and hashCode, so replacing it
	 * leaves the item's identity unchanged.
	 */
	private InspectionReportInspectMethod operatingInstructionsInspectMethod;

	public OperatingInstructionsInspectMethodItemPK getPk() {
		return pk;
	}

	public void setPk(OperatingInstructionsInspectMethodItemPK pk) {
		this.pk = pk;
	}

	public InspectionReportInspectMethod getOperatingInstructionsInspectMethod() {
		return operatingInstructionsInspectMethod;
	}

	public void setOperatingInstructionsInspectMethod(InspectionReportInspectMethod operatingInstructionsInspectMethod) {
		this.operatingInstructionsInspectMethod = operatingInstructionsInspectMethod;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		// A null argument fails instanceof and returns false; two items whose pk is null compare
		// equal, since EqualsBuilder treats two nulls as equal.
		if (!(other instanceof OperatingInstructionsInspectMethodItem)) return false;
		OperatingInstructionsInspectMethodItem castOther = (OperatingInstructionsInspectMethodItem) other;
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
