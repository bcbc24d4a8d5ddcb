/*
 * Describes one document attached to an engineering change request: its request number, file name,
 * extension, length, date, description and comments, identified by a Long ii. It defines no equals
 * or hashCode, so two objects with the same ii stay distinct in sets and maps.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class EngineeringChangeRequestDocumentVO extends VO implements Serializable
{
	private String comments = "";
	private String docDescription = "";
	private String docFileName = "";
	/**
	 * A primitive long, so it reads 0 when never set.
	 */
	private long docLength;
	private Date documentDate;
	/**
	 * Ties the document to its request by number. It starts empty.
	 */
	private String engineeringChangeRequestNumber = "";
	private String extension = "";
	/**
	 * Boxed and null until set.
	 */
	private Long ii;

	/** default constructor */
	public EngineeringChangeRequestDocumentVO() {}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getDocDescription() {
		return docDescription;
	}

	public void setDocDescription(String docDescription) {
		this.docDescription = docDescription;
	}

	public String getDocFileName() {
		return docFileName;
	}

	public void setDocFileName(String docFileName) {
		this.docFileName = docFileName;
	}

	public long getDocLength() {
		return docLength;
	}

	public void setDocLength(long docLength) {
		this.docLength = docLength;
	}

	public Date getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(Date documentDate) {
		this.documentDate = documentDate;
	}

	public String getEngineeringChangeRequestNumber() {
		return engineeringChangeRequestNumber;
	}

	public void setEngineeringChangeRequestNumber(String engineeringChangeRequestNumber) {
		this.engineeringChangeRequestNumber = engineeringChangeRequestNumber;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	/**
	 * Prints comments, description, file name and length. ii, the request number, date and
	 * extension are left out.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("comments", comments)
			.append("docDescription", docDescription)
			.append("docFileName", docFileName)
			.append("docLength", docLength)
			.toString();
	}
}
