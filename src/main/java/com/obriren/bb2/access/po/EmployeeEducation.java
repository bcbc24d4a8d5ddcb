/*
 * Holds one education entry for an employee: college, major, degree, city, a from and to date
 * range, and a description. The entry is keyed by a composite EmployeeEducationPK. Identity rests
 * on that key alone, so equals and hashCode depend on how EmployeeEducationPK defines its own
 * equals and hashCode.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import com.obriren.bb2.common.EmployeeEducationPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class EmployeeEducation extends PO implements Serializable {

	/**
	 * Starts null. Until a key is set, any two entries compare equal and hash to 629, which is the
	 * builder's 17 times 37.
	 */
	private EmployeeEducationPK pk;
	private String college = "";
	private String major = "";
	private String degree = "";
	private String city = "";
	/**
	 * Nothing checks that fromDate comes before toDate, and either one may be null.
	 */
	private Date fromDate;
	private Date toDate;
	private String description = "";

	public EmployeeEducationPK getPk() {
		return pk;
	}

	public void setPk(EmployeeEducationPK pk) {
		this.pk = pk;
	}

	public String getCollege() {
		return college;
	}

	public void setCollege(String college) {
		this.college = college;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Prints only the key, using the key's own toString, or <null> when it is unset.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Delegates to pk.equals through EqualsBuilder; two null keys count as equal, and one null key
	 * against a set key counts as unequal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof EmployeeEducation)) return false;
		EmployeeEducation castOther = (EmployeeEducation) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
