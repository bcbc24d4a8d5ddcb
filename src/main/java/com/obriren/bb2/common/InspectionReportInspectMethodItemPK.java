/*
 * Key pairing a report number with an Integer ii. equals, hashCode and toString read both parts
 * through the getters in the same order.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class InspectionReportInspectMethodItemPK implements Serializable {

	/**
	 * The report number defaults to empty and ii to null; the two-argument constructor sets both
	 * at once.
	 */
	private String inspectionReportNumber = "";
	private Integer ii;

	public InspectionReportInspectMethodItemPK() {
	}

	public InspectionReportInspectMethodItemPK(String inspectionReportNumber, Integer ii) {
		this.inspectionReportNumber = inspectionReportNumber;
		this.ii = ii;
	}

	public String getInspectionReportNumber() {
		return inspectionReportNumber;
	}

	public void setInspectionReportNumber(String inspectionReportNumber) {
		this.inspectionReportNumber = inspectionReportNumber;
	}

	public Integer getIi() {
		return ii;
	}

	public void setIi(Integer ii) {
		this.ii = ii;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("inspectionReportNumber", getInspectionReportNumber())
			.append("ii", getIi())
			.toString();
	}

	/**
	 * Both parts must match; ii is compared with Integer equals, so two separately boxed equal
	 * values match, and two nulls also match.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof InspectionReportInspectMethodItemPK)) return false;
		InspectionReportInspectMethodItemPK castOther = (InspectionReportInspectMethodItemPK) other;
		return new EqualsBuilder()
			.append(this.getInspectionReportNumber(), castOther.getInspectionReportNumber())
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * Combines the same getters as equals, so equal keys hash alike; changing either part of a key
	 * stored in a hash set makes later lookups miss it.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getInspectionReportNumber())
			.append(getIi())
			.toHashCode();
	}
}
