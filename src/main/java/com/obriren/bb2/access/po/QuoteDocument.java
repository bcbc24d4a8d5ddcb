/*
 * Holds document metadata as plain getter and setter pairs with no logic between them, and, unlike
 * the other classes here, it overrides none of equals, hashCode or toString, so those come from
 * the superclass chain rather than from any field listed here.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

public class QuoteDocument extends PO implements Serializable {

	/**
	 * Boxed, so it stays null until set, unlike docLength, which starts at 0 as a primitive.
	 */
	private Long ii;
	private String comments = "";
	/**
	 * A primitive long, so a fresh instance reports 0 and there is no way to mark the value as
	 * unknown the way a null Long could.
	 */
	private long docLength;
	private String docName = "";
	/**
	 * Both Date fields start null, and their getters hand back the stored Date itself, so a caller
	 * who mutates it changes this object's state.
	 */
	private Date documentDate;
	private String documentDescription = "";
	private String dt = "";
	private String extension = "";
	private String quoteNumber = "";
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

	public String getDocumentDescription() {
		return documentDescription;
	}

	public void setDocumentDescription(String documentDescription) {
		this.documentDescription = documentDescription;
	}

	public String getDt() {
		return dt;
	}

	public void setDt(String dt) {
		this.dt = dt;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getQuoteNumber() {
		return quoteNumber;
	}

	public void setQuoteNumber(String quoteNumber) {
		this.quoteNumber = quoteNumber;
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
