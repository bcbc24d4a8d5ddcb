/*
 * Carries the metadata of one document attached to a sales order: file name, extension, length,
 * description, comments, document date, owning order number and a last-change stamp. Each accessor
 * reads or writes its field directly, with no checks. Strings start empty, while ii and the two
 * dates start null.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

/**
 * Equality is identity: the key is generated on insert, so new instances have none yet.
 */
public class SalesOrderDocument extends PO implements Serializable {

	/**
	 * A wrapper Long, so it stays null until set, unlike the primitive docLength, which starts at
	 * 0.
	 */
	private Long ii;
	private String comments = "";
	private String docDescription = "";
	private String docFileName = "";
	/**
	 * Primitive, so it defaults to 0 and can never be null. A zero here does not tell an empty
	 * file apart from one whose length was never set.
	 */
	private long docLength;
	private Date documentDate;
	private String extension = "";
	private String soNumber = "";
	private Date lastChangeDate;
	private String lastChangeUser = "";

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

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

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getSoNumber() {
		return soNumber;
	}

	public void setSoNumber(String soNumber) {
		this.soNumber = soNumber;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}
}
