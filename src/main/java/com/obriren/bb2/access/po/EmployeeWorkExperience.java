/*
 * Holds one prior job for an employee: company name, job title, location, a from and to date
 * range, an authenticator and a description. The entry is keyed by a composite
 * EmployeeWorkExperiencePK. Identity rests on that key alone, so toString, equals and hashCode
 * ignore every other field.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import com.obriren.bb2.common.EmployeeWorkExperiencePK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class EmployeeWorkExperience extends PO implements Serializable {

	/**
	 * Null until set; equality and hashing defer to this key's own equals and hashCode.
	 */
	private EmployeeWorkExperiencePK pk;
	private String companyName = "";
	private String jobTitle = "";
	private String location = "";
	/**
	 * Either date may be null, and nothing checks that fromDate comes before toDate.
	 */
	private Date fromDate;
	private Date toDate;
	private String authenticator = "";
	private String description = "";

	public EmployeeWorkExperiencePK getPk() {
		return pk;
	}

	public void setPk(EmployeeWorkExperiencePK pk) {
		this.pk = pk;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Date getFromDate() {
		return fromDate;
	}

	/**
	 * Stores the caller's Date object itself, so mutating that object afterwards changes this
	 * entry.
	 */
	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	public String getAuthenticator() {
		return authenticator;
	}

	public void setAuthenticator(String authenticator) {
		this.authenticator = authenticator;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Two entries whose keys are both null compare equal; a null argument or another type gives
	 * false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof EmployeeWorkExperience)) return false;
		EmployeeWorkExperience castOther = (EmployeeWorkExperience) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * With a null key the builder returns 629 (17 times 37); otherwise it returns 629 plus the
	 * key's hashCode.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
