/*
 * Describes one accounting month by a monthYear string key, start and end dates, an fy string and
 * a status; equality and hash are decided by monthYear alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent GL month, identified by monthYear; PVFactory copies it to and from common.GlMonthVO
 * by property name.
 */
public class GlMonth extends PO implements Serializable {

	private String monthYear = "";
	/**
	 * Both dates start null and are never checked against each other, so nothing here requires
	 * startMonth to come before endMonth.
	 */
	private Date startMonth;
	private Date endMonth;
	private String fy = "";
	private String status = "";

	public String getMonthYear() {
		return monthYear;
	}

	public void setMonthYear(String monthYear) {
		this.monthYear = monthYear;
	}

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

	public String getFy() {
		return fy;
	}

	public void setFy(String fy) {
		this.fy = fy;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * monthYear is compared with String.equals, so two different spellings of the same month are
	 * unequal. Two new instances with the default "" key are equal.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof GlMonth))
			return false;
		GlMonth castOther = (GlMonth) other;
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
