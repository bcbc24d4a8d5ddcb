/*
 * Mutable bean describing one document attached to a design control: name, extension, length,
 * description, comments, sequence, document date and last change details, tied back by a
 * designControlNumber string. It declares no equals, hashCode or toString of its own.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

public class DesignControlDocument extends PO implements Serializable {

	private String comments = "";
	private String description = "";
	private String designControlNumber = "";
	/**
	 * Primitive long, 0 until set and never null, unlike the boxed ii.
	 */
	private long docLength;
	private String docName = "";
	private Date documentDate;
	private String extension = "";
	/**
	 * Boxed Long, null until set, so callers that compare or unbox it must handle the unset case.
	 */
	private Long ii;
	private String lastChangeUser = "";
	/**
	 * Held as a String, so values order as text: "10" sorts before "9" if callers sort on it.
	 */
	private String sequence = "";

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDesignControlNumber() {
		return designControlNumber;
	}

	public void setDesignControlNumber(String designControlNumber) {
		this.designControlNumber = designControlNumber;
	}

	public long getDocLength() {
		return docLength;
	}

	public void setDocLength(long docLength) {
		this.docLength = docLength;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public Date getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(Date documentDate) {
		this.documentDate = documentDate;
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

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	/**
	 * Declared after the other accessors but behaves like every other Date field: null until set
	 * and stored by reference.
	 */
	private Date lastChangeDate;

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}
}
