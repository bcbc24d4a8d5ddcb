/*
 * Describes one stored document for an employee: the owner's employeeId, a document name and
 * extension, its length, a date, a description, a record type and comments. It is a plain
 * serializable bean with no logic. The key ii is boxed, while the length is a primitive long.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

/**
 * Equality is identity: the key is generated on insert, so new instances have none yet.
 */
public class EmployeeRecords extends PO implements Serializable {

	/**
	 * Null until assigned, so callers must check for null before unboxing it.
	 */
	private Long ii;
	private String employeeId = "";
	private String docName = "";
	private String extension = "";
	/**
	 * Primitive, so it reads 0 until set and cannot express an unknown length; no sign check is
	 * made.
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

	/**
	 * Stores the caller's Date object itself, so later changes to that object show through
	 * getDate.
	 */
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
}
