/*
 * A composite key whose four string parts together identify a document revision. Both equals and
 * hashCode use all four parts in the same order, so the key works in hash-based maps and sets.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a part document revision: part number, document type, language and document version.
 */
public class AllPartDocumentsPK implements Serializable {

	private String partNumber = "";
	private String documentType = "";
	private String language = "";
	private String docVersion = "";

	/**
	 * Leaves every part as an empty string rather than null, so two keys made this way compare
	 * equal.
	 */
	public AllPartDocumentsPK() {}

	/**
	 * Assigns the parts exactly as given, so passing null replaces the empty default;
	 * EqualsBuilder still compares such parts and treats two nulls as equal.
	 */
	public AllPartDocumentsPK(String partNumber, String documentType, String language, String docVersion) {
		this.partNumber = partNumber;
		this.documentType = documentType;
		this.language = language;
		this.docVersion = docVersion;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getDocVersion() {
		return docVersion;
	}

	public void setDocVersion(String docVersion) {
		this.docVersion = docVersion;
	}

	/**
	 * Lists all four parts by name in key order: partNumber, documentType, language, docVersion.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("partNumber", getPartNumber())
			.append("documentType", getDocumentType())
			.append("language", getLanguage())
			.append("docVersion", getDocVersion())
			.toString();
	}

	/**
	 * Returns false for null or another type. Each part is compared with String equals, so case
	 * matters: a language of EN does not match en.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof AllPartDocumentsPK) ) return false;
		AllPartDocumentsPK castOther = (AllPartDocumentsPK) other;
		return new EqualsBuilder()
			.append(this.getPartNumber(), castOther.getPartNumber())
			.append(this.getDocumentType(), castOther.getDocumentType())
			.append(this.getLanguage(), castOther.getLanguage())
			.append(this.getDocVersion(), castOther.getDocVersion())
			.isEquals();
	}

	/**
	 * Hashes the same four parts that equals compares, so equal keys get equal hashes. Changing a
	 * part after the key is stored in a map leaves the entry under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPartNumber())
			.append(getDocumentType())
			.append(getLanguage())
			.append(getDocVersion())
			.toHashCode();
	}
}
