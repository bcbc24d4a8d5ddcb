/*
 * Key that adds a Byte ii to the report-and-item pair, so one item can carry several entries told
 * apart by ii. Equality and hashing cover all three parts in the order report number, item number,
 * ii.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class InspectionReportItemQtyPK implements Serializable {

	private String inspectionReportNumber = "";
	private String itemNumber = "";
	/**
	 * Byte limits ii to -128..127. A caller that narrows a larger int wraps around, for example
	 * (byte) 200 becomes -56, and two such values can land on the same key.
	 */
	private Byte ii;

	public InspectionReportItemQtyPK() {
	}

	public InspectionReportItemQtyPK(String inspectionReportNumber, String itemNumber, Byte ii) {
		this.inspectionReportNumber = inspectionReportNumber;
		this.itemNumber = itemNumber;
		this.ii = ii;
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

	public Byte getIi() {
		return ii;
	}

	public void setIi(Byte ii) {
		this.ii = ii;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("inspectionReportNumber", getInspectionReportNumber())
			.append("itemNumber", getItemNumber())
			.append("ii", getIi())
			.toString();
	}

	/**
	 * Keys that differ only in ii are distinct, and keys with a null ii are equal to each other
	 * when the other parts match.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof InspectionReportItemQtyPK)) return false;
		InspectionReportItemQtyPK castOther = (InspectionReportItemQtyPK) other;
		return new EqualsBuilder()
			.append(this.getInspectionReportNumber(), castOther.getInspectionReportNumber())
			.append(this.getItemNumber(), castOther.getItemNumber())
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * Changing any of the three parts through a setter changes this hash. Keys held in a HashSet,
	 * such as the items set of InspectionReportItemVO entries, must be removed before they are
	 * edited.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getInspectionReportNumber())
			.append(getItemNumber())
			.append(getIi())
			.toHashCode();
	}
}
