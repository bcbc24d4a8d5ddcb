/*
 * Holds one calendar day as a serializable value object: whether it is a working day, its day
 * name, a comment and a set of time periods. equals, hashCode and toString use workDate alone, so
 * two days with the same workDate are equal whatever their other fields hold.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkCalendarVO extends VO implements Serializable {

	/**
	 * A boxed Long that is null until set; EqualsBuilder treats two nulls as equal, so all
	 * instances without a workDate equal one another.
	 */
	private Long workDate;
	/**
	 * Primitive boolean, false until set.
	 */
	private boolean work;
	private String day = "";
	private String comment = "";
	/**
	 * A raw set whose element type is not fixed by this class; it starts null, unlike the string
	 * fields, which start empty.
	 */
	private Set timePeriod;

	public Long getWorkDate() {
		return workDate;
	}

	public void setWorkDate(Long workDate) {
		this.workDate = workDate;
	}

	public boolean isWork() {
		return work;
	}

	public void setWork(boolean work) {
		this.work = work;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Set getTimePeriod() {
		return timePeriod;
	}

	public void setTimePeriod(Set timePeriod) {
		this.timePeriod = timePeriod;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("workDate", getWorkDate())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof WorkCalendarVO)) return false;
		WorkCalendarVO castOther = (WorkCalendarVO) other;
		return new EqualsBuilder()
			.append(this.getWorkDate(), castOther.getWorkDate())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getWorkDate())
			.toHashCode();
	}
}
