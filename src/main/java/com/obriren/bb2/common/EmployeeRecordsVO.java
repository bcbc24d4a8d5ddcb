/*
 * Describes one stored document of an employee: its name, extension, length, date, description,
 * record type and comments, as a serializable bean extending VO. Identity rests on the Long ii
 * alone. The employee id plays no part in equality, so two documents with the same ii match even
 * when they belong to different employees.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A document kept for an employee.
 */
public class EmployeeRecordsVO extends VO implements Serializable {

	/**
	 * Boxed and null until set. Records that have never had ii set therefore all compare equal to
	 * one another and share one hash.
	 */
	private Long ii;
	private String employeeId = "";
	private String docName = "";
	private String extension = "";
	/**
	 * A primitive long, so it reads 0 rather than null when never set.
	 */
	private long docLength;
	private Date date;
	private String description = "";
	private String recordType = "";
	private String comments = "";

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public long getDocLength() {
		return docLength;
	}

	public void setDocLength(long docLength) {
		this.docLength = docLength;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRecordType() {
		return recordType;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * Prints ii only, so the document name and employee do not appear in logs.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}

	/**
	 * EqualsBuilder compares the two Long values with equals, so an ii of 5 matches another ii of
	 * 5 even when they are distinct Long objects.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof EmployeeRecordsVO) ) return false;
		EmployeeRecordsVO castOther = (EmployeeRecordsVO) other;
		return new EqualsBuilder()
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * The hash of ii alone keeps hashCode consistent with equals.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
