/*
 * Describes one GL month by its monthYear string, status, start and end dates and an fy string.
 * Equality and hashing rest only on monthYear, so two objects for the same monthYear count as one
 * even when their other fields differ.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of GL month; identity is monthYear alone.
 */
public class GlMonthVO extends VO implements Serializable {

	private String status = "";
	/**
	 * The key for equals and hashCode. Its default is the empty string rather than null, so unset
	 * objects are all equal to one another.
	 */
	private String monthYear = "";
	private Date startMonth;
	private Date endMonth;
	private String fy = "";

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMonthYear() {
		return monthYear;
	}

	public void setMonthYear(String monthYear) {
		this.monthYear = monthYear;
	}

	public Date getStartMonth() {
		return startMonth;
	}

	/**
	 * The start and end dates are kept by reference, and they stay null until they are set.
	 */
	public void setStartMonth(Date startMonth) {
		this.startMonth = startMonth;
	}

	public Date getEndMonth() {
		return endMonth;
	}

	public void setEndMonth(Date endMonth) {
		this.endMonth = endMonth;
	}

	public String getFy() {
		return fy;
	}

	public void setFy(String fy) {
		this.fy = fy;
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof GlMonthVO))
			return false;
		GlMonthVO castOther = (GlMonthVO) other;
		// Two objects with the same monthYear but different status values are equal, so a HashSet
		// holds only one of them.
		return new EqualsBuilder()
			.append(getMonthYear(), castOther.getMonthYear())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getMonthYear())
			.toHashCode();
	}
}
