/*
 * Describes a budget month by a monthYear string key, start and end dates, a c7 string and a
 * status; equality and hash read monthYear only.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent GL month budget, identified by monthYear; PVFactory copies it to and from
 * common.GlMonthBudgetVO by property name.
 */
public class GlMonthBudget extends PO implements Serializable {

	/**
	 * Both dates start null and are not validated against each other.
	 */
	private Date startMonth;
	private Date endMonth;
	private String monthYear = "";
	private String c7 = "";
	private String status = "";

	public Date getStartMonth() {
		return startMonth;
	}

	public void setStartMonth(Date startMonth) {
		this.startMonth = startMonth;
	}

	public Date getEndMonth() {
		return endMonth;
	}

	public void setEndMonth(Date endMonth) {
		this.endMonth = endMonth;
	}

	public String getMonthYear() {
		return monthYear;
	}

	public void setMonthYear(String monthYear) {
		this.monthYear = monthYear;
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

	/**
	 * Reads monthYear only. A GlMonth with the same monthYear is never equal to this, because the
	 * instanceof check rejects it.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof GlMonthBudget))
			return false;
		GlMonthBudget castOther = (GlMonthBudget) other;
		return new EqualsBuilder()
			.append(getMonthYear(), castOther.getMonthYear())
			.isEquals();
	}

	/**
	 * Built from monthYear alone to match equals; the default "" key hashes to 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getMonthYear())
			.toHashCode();
	}
}
