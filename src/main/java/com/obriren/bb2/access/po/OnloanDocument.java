/*
 * Describes one stored document as a mutable bean: a Long key, an onloan number, file name,
 * extension, length, description, dates and audit text, each behind a getter and setter that store
 * the value unchecked. Text fields start empty and the dates and the key start null. It declares
 * no equals, hashCode or toString of its own, so those come from its superclasses rather than from
 * any of these fields.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

public class OnloanDocument extends PO implements Serializable {

	private Long ii;
	private String onloanNumber = "";
	private String docFileName = "";
	private String extension = "";
	/**
	 * Primitive long, so it starts at 0 and can never be null, unlike the boxed key.
	 */
	private long docLength;
	private String docDescription = "";
	private Date documentDate;
	private String comments = "";
	private String lastChangeUser = "";
	private Date lastChangeDate;

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getOnloanNumber() {
		return onloanNumber;
	}

	public void setOnloanNumber(String onloanNumber) {
		this.onloanNumber = onloanNumber;
	}

	public String getDocFileName() {
		return docFileName;
	}

	public void setDocFileName(String docFileName) {
		this.docFileName = docFileName;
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

	public String getDocDescription() {
		return docDescription;
	}

	public void setDocDescription(String docDescription) {
		this.docDescription = docDescription;
	}

	public Date getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(Date documentDate) {
		this.documentDate = documentDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}
}
