/*
 * Holds a fiscal year's settings as a mutable serializable bean: start and end dates, status, a
 * flag for using account periods, and a raw Set of those periods. The year is identified by the fy
 * string, which is the only field used in equals and hashCode.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent fiscal year settings, identified by fy; PVFactory copies it to and from
 * common.FiscalYearSettingsVO by property name.
 */
public class FiscalYearSettings extends PO implements Serializable {

	/**
	 * Nothing checks that startDate comes before endDate, and both start as null.
	 */
	private Date startDate;
	private Date endDate;
	private String fy = "";
	private String status = "";
	/**
	 * Primitive, so it is false on a new instance. It is exposed as isUseAccountPeriod under the
	 * JavaBeans boolean naming rule, which makes the property name useAccountPeriod.
	 */
	private boolean useAccountPeriod;
	/**
	 * Filled independently of useAccountPeriod; the class neither clears nor checks the set when
	 * the flag changes.
	 */
	private Set acctPeriod = new HashSet();

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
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

	public boolean isUseAccountPeriod() {
		return useAccountPeriod;
	}

	public void setUseAccountPeriod(boolean useAccountPeriod) {
		this.useAccountPeriod = useAccountPeriod;
	}

	public Set getAcctPeriod() {
		return acctPeriod;
	}

	public void setAcctPeriod(Set acctPeriod) {
		this.acctPeriod = acctPeriod;
	}

	/**
	 * Returns true at once for the same reference; otherwise only fy is compared, so two settings
	 * with fy "2020" and different dates are equal.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof FiscalYearSettings))
			return false;
		FiscalYearSettings castOther = (FiscalYearSettings) other;
		return new EqualsBuilder()
			.append(getFy(), castOther.getFy())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getFy())
			.toHashCode();
	}
}
