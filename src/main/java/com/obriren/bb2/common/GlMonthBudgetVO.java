/*
 * Describes one budget month by its monthYear string, start and end dates, a c7 string and a
 * status. Equality and hashing rest on monthYear alone, and nothing checks that the start date
 * comes before the end date.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of GL month budget; identity is monthYear alone.
 */
public class GlMonthBudgetVO extends VO implements Serializable {

	private Date startMonth;
	/**
	 * The key for equals and hashCode. It starts as the empty string, so two objects whose
	 * monthYear was never set compare equal.
	 */
	private String monthYear = "";
	private Date endMonth;
	private String c7 = "";
	private String status = "";

	public Date getStartMonth() {
		return startMonth;
	}

	/**
	 * The Date is stored by reference, so a caller that later changes the passed Date also changes
	 * this object.
	 */
	public void setStartMonth(Date startMonth) {
		this.startMonth = startMonth;
	}

	public String getMonthYear() {
		return monthYear;
	}

	public void setMonthYear(String monthYear) {
		this.monthYear = monthYear;
	}

	public Date getEndMonth() {
		return endMonth;
	}

	public void setEndMonth(Date endMonth) {
		this.endMonth = endMonth;
	}

	public String getC7() {
		return c7;
	}

	public void setC7(String c7) {
		this.c7 = c7;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof GlMonthBudgetVO))
			return false;
		GlMonthBudgetVO castOther = (GlMonthBudgetVO) other;
		// Dates, status and c7 are ignored here, so those fields may be changed while the object
		// is in a HashSet. Changing monthYear at that point would strand the entry under its old
		// hash.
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
