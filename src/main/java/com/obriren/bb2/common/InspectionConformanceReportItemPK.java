/*
 * Two-part string key of a report item, report number then item number; equality, hash and text
 * are built from both parts in the same order.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of an inspection conformance report item: report number and item number (the order item it inspects).
 */
public class InspectionConformanceReportItemPK implements Serializable
{
	private String icrNumber = "";
	private String icrItemNumber = "";

	public InspectionConformanceReportItemPK() {}

	/**
	 * Stores the arguments as given; passing null replaces the empty-string defaults with null,
	 * which then equals only another null in that position.
	 */
	public InspectionConformanceReportItemPK(String icrNumber, String icrItemNumber)
	{
		this.icrNumber = icrNumber;
		this.icrItemNumber = icrItemNumber;
	}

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

	public String toString() {
		return new ToStringBuilder(this)
			.append("icrNumber", icrNumber)
			.append("icrItemNumber", icrItemNumber)
			.toString();
	}

	/**
	 * Keys from different reports that share an item number differ, because both fields must
	 * match.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof InspectionConformanceReportItemPK) ) return false;
		InspectionConformanceReportItemPK castOther = (InspectionConformanceReportItemPK) other;
		return new EqualsBuilder()
			.append(this.icrNumber, castOther.icrNumber)
			.append(this.icrItemNumber, castOther.icrItemNumber)
			.isEquals();
	}

	/**
	 * Uses the same fields as equals; a key stored in a hash set must not be changed through its
	 * setters, or later lookups will miss it.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(icrNumber)
			.append(icrItemNumber)
			.toHashCode();
	}
}
