/*
 * Stores descriptive and audit fields for a document keyed by the composite pk, as a mutable bean.
 * It has only getters and setters and declares no equals or hashCode of its own.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

public class AllPartDocuments extends PO implements Serializable {

	/**
	 * The type is fully qualified in place of an import. The field is null until setPk is called.
	 */
	private com.obriren.bb2.common.AllPartDocumentsPK pk;
	private String description = "";
	private String comments = "";
	private String extension = "";
	/**
	 * Primitive long, 0 until set; the setter accepts any value, negative included.
	 */
	private long documentLengthByte;
	/**
	 * Primitive boolean, so it reads false until setPublicDoc(true) is called. Its getter follows
	 * the JavaBeans is-prefix convention as isPublicDoc.
	 */
	private boolean publicDoc;
	private String lastChangeUser = "";
	private Date lastChangeDate;

	public com.obriren.bb2.common.AllPartDocumentsPK getPk() {
		return pk;
	}

	public void setPk(com.obriren.bb2.common.AllPartDocumentsPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public long getDocumentLengthByte() {
		return documentLengthByte;
	}

	public void setDocumentLengthByte(long documentLengthByte) {
		this.documentLengthByte = documentLengthByte;
	}

	public boolean isPublicDoc() {
		return publicDoc;
	}

	public void setPublicDoc(boolean publicDoc) {
		this.publicDoc = publicDoc;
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
