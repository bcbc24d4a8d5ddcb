/*
 * Composite key of two strings, a report number and an item number, compared and hashed by value.
 * Entries keyed by it are unique per item within a report as far as equals is concerned.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class InspectionReportItemPK implements Serializable {

	private String inspectionReportNumber = "";
	/**
	 * Both parts start as an empty string rather than null, so a default-constructed key never
	 * holds a null part unless a setter passes one.
	 */
	private String itemNumber = "";

	public InspectionReportItemPK() {
	}

	public InspectionReportItemPK(String inspectionReportNumber, String itemNumber) {
		this.inspectionReportNumber = inspectionReportNumber;
		this.itemNumber = itemNumber;
	}

	public String getInspectionReportNumber() {
		return inspectionReportNumber;
	}

	public void setInspectionReportNumber(String inspectionReportNumber) {
		this.inspectionReportNumber = inspectionReportNumber;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("inspectionReportNumber", getInspectionReportNumber())
			.append("itemNumber", getItemNumber())
			.toString();
	}

	/**
	 * Both parts must match. A key with the same item number under a different report number is a
	 * different key.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof InspectionReportItemPK)) return false;
		InspectionReportItemPK castOther = (InspectionReportItemPK) other;
		return new EqualsBuilder()
			.append(this.getInspectionReportNumber(), castOther.getInspectionReportNumber())
			.append(this.getItemNumber(), castOther.getItemNumber())
			.isEquals();
	}

	/**
	 * The order of the appends matters, because the first part is multiplied by 37 once more.
	 * ("1","2") gives (629+49)*37+50 = 25136, while ("2","1") gives (629+50)*37+49 = 25172.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getInspectionReportNumber())
			.append(getItemNumber())
			.toHashCode();
	}
}
