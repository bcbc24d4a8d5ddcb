/*
 * Composite key of three strings used as the pk of InspectionConformanceReportItemCheckVO. equals
 * and hashCode combine all three fields in the same order, so two keys match only when every part
 * matches. Each part can be changed through its setter.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of one check of an inspection conformance report item: report, item and the part inspection's item number.
 */
public class InspectionConformanceReportItemCheckPK implements Serializable
{
	/**
	 * All parts default to empty strings, so any two keys that are never filled in are equal and
	 * hash the same.
	 */
	private String icrNumber = "";
	private String icrItemNumber = "";
	private String itemNumber = "";

	public InspectionConformanceReportItemCheckPK() {}

	public String getIcrNumber() {
		return icrNumber;
	}

	public void setIcrNumber(String icrNumber) {
		this.icrNumber = icrNumber;
	}

	public String getIcrItemNumber() {
		return icrItemNumber;
	}

	public void setIcrItemNumber(String icrItemNumber) {
		this.icrItemNumber = icrItemNumber;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("icrNumber", icrNumber)
			.append("icrItemNumber", icrItemNumber)
			.append("itemNumber", itemNumber)
			.toString();
	}

	/**
	 * Each part is compared with String equals, which is case-sensitive; a null argument fails
	 * instanceof and returns false.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof InspectionConformanceReportItemCheckPK) ) return false;
		InspectionConformanceReportItemCheckPK castOther = (InspectionConformanceReportItemCheckPK) other;
		return new EqualsBuilder()
			.append(this.icrNumber, castOther.icrNumber)
			.append(this.icrItemNumber, castOther.icrItemNumber)
			.append(this.itemNumber, castOther.itemNumber)
			.isEquals();
	}

	/**
	 * Appends the same three fields as equals, so equal keys share a hash; keep both lists in step
	 * when adding a field, and do not change the parts of a key already stored in a hash set.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(icrNumber)
			.append(icrItemNumber)
			.append(itemNumber)
			.toHashCode();
	}
}
