/*
 * Holds the stored details of one part document revision: description, comments, extension, size
 * in bytes, a public flag and a last change stamp. Identity is delegated to the AllPartDocumentsPK
 * in pk, whose own equals and hashCode compare all four key parts.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One stored revision of a part document.
 */
public class AllPartDocumentsVO extends VO implements Serializable {

	/**
	 * Null until set, and equals then treats two objects with a null pk as equal.
	 */
	private AllPartDocumentsPK pk;
	private String description = "";
	private String comments = "";
	private String extension = "";
	/**
	 * The primitive fields default to 0 and false, so a fresh object reads as a zero-length
	 * document that is not public.
	 */
	private long documentLengthByte;
	private boolean publicDoc;
	private String lastChangeUser = "";
	private Date lastChangeDate;

	public AllPartDocumentsPK getPk() {
		return pk;
	}

	public void setPk(AllPartDocumentsPK pk) {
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

	/**
	 * Prints only the key, which in turn prints its four parts.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Delegates to AllPartDocumentsPK.equals through EqualsBuilder, so two revisions with the same
	 * four key parts are equal even when their description or size differ.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof AllPartDocumentsVO) ) return false;
		AllPartDocumentsVO castOther = (AllPartDocumentsVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Uses the key's hash, which keeps it consistent with equals.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
