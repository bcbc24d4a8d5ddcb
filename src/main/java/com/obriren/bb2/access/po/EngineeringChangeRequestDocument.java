/*
 * Holds one document attached to an engineering change request as a mutable serializable bean. It
 * links to the request only through the engineeringChangeRequestNumber string and carries file
 * metadata and the Long ii. Only accessors are declared: there is no toString, equals or hashCode
 * here.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

/**
 * Equality is identity: the key is generated on insert, so new instances have none yet.
 */
public class EngineeringChangeRequestDocument extends PO implements Serializable {

	private String comments = "";
	private String docDescription = "";
	private String docFileName = "";
	/**
	 * Primitive long, so a new instance reads 0 here.
	 */
	private long docLength;
	private Date documentDate;
	/**
	 * A plain string copy of the request number, initially ""; nothing in this class checks that
	 * it matches an existing request.
	 */
	private String engineeringChangeRequestNumber = "";
	private String extension = "";
	/**
	 * Null until setIi is called.
	 */
	private Long ii;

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
}
