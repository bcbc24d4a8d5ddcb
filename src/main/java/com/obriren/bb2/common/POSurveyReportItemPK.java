/*
 * Two-part key whose equality and hash both use srNumber and srItemNumber, so equal keys always
 * hash alike.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a PO survey report item: report number and item number.
 */
public class POSurveyReportItemPK implements Serializable
{
	private String srNumber = "";
	private String srItemNumber = "";

	public POSurveyReportItemPK() {}

	public String getSrNumber() {
		return srNumber;
	}

	public void setSrNumber(String srNumber) {
		this.srNumber = srNumber;
	}

	public String getSrItemNumber() {
		return srItemNumber;
	}

	public void setSrItemNumber(String srItemNumber) {
		this.srItemNumber = srItemNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("srNumber", srNumber)
			.append("srItemNumber", srItemNumber)
			.toString();
	}

	/**
	 * EqualsBuilder treats two nulls as equal, so keys with both parts null match; a null argument
	 * fails the instanceof test and returns false.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof POSurveyReportItemPK) ) return false;
		POSurveyReportItemPK castOther = (POSurveyReportItemPK) other;
		return new EqualsBuilder()
			.append(this.srNumber, castOther.srNumber)
			.append(this.srItemNumber, castOther.srItemNumber)
			.isEquals();
	}

	/**
	 * Both parts are mutable, so changing either after the key is placed in a hash set leaves it
	 * under the old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(srNumber)
			.append(srItemNumber)
			.toHashCode();
	}
}
