/*
 * Describes one earlier job of an employee: the company, the title, the start date and who vouched
 * for it. It reuses CustomEmployeeTrainPK as its key, so an employee id with a row number
 * identifies it just as it does for trainings. Equality, hash and text form read that key alone.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One earlier job of a custom employee.
 */
public class CustomEmployeeWorkExperienceVO extends VO implements Serializable {

	/**
	 * Null until set; a row with no key equals any other row with no key.
	 */
	private CustomEmployeeTrainPK pk;
	private String companyName = "";
	private String jobTitle = "";
	/**
	 * Only a start date is held, and it is null when unknown.
	 */
	private Date fromDate;
	private String authenticator = "";

	public CustomEmployeeTrainPK getPk() {
		return pk;
	}

	public void setPk(CustomEmployeeTrainPK pk) {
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

	public Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public String getAuthenticator() {
		return authenticator;
	}

	public void setAuthenticator(String authenticator) {
		this.authenticator = authenticator;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof CustomEmployeeWorkExperienceVO) ) return false;
		CustomEmployeeWorkExperienceVO castOther = (CustomEmployeeWorkExperienceVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Matches equals by hashing the key alone.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
