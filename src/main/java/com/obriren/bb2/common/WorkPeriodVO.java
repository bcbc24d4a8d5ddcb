/*
 * A period record with a numeric workDate and a from/to date range, identified only by ii, which
 * alone drives equality, hashing and toString.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkPeriodVO extends VO implements Serializable {

	private Long ii;
	/**
	 * workDate is a Long, not a Date. Nothing here links it to dateFrom or dateTo, or checks that
	 * dateFrom comes before dateTo.
	 */
	private Long workDate;
	private Date dateFrom;
	private Date dateTo;

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public Long getWorkDate() {
		return workDate;
	}

	public void setWorkDate(Long workDate) {
		this.workDate = workDate;
	}

	public Date getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}

	public Date getDateTo() {
		return dateTo;
	}

	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof WorkPeriodVO)) return false;
		WorkPeriodVO castOther = (WorkPeriodVO) other;
		// equals and hashCode call getIi() rather than reading the field, so a subclass that
		// overrides the getter changes identity too.
		return new EqualsBuilder()
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
