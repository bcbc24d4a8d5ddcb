/*
 * Describes one document kept for an address: its name, type, description, extension, length,
 * upload date and last change user and date. Identity rests on the ii field alone, because equals,
 * hashCode and toString each read only ii. Two objects with the same ii are therefore equal even
 * when every other field differs.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AddressQualityDocumentsVO extends VO implements Serializable {

	private Long ii;
	private String addressId = "";
	private String docName = "";
	private String docType = "";
	private String documentDescription = "";
	private String documentExtension = "";
	/**
	 * A primitive long, so it reads 0 until set, unlike the Date fields, which stay null.
	 */
	private long documentLength;
	private Date uploadDate;
	private String lastChangeUser = "";
	private Date lastChangeDate;

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getDocType() {
		return docType;
	}

	public void setDocType(String docType) {
		this.docType = docType;
	}

	public String getDocumentDescription() {
		return documentDescription;
	}

	public void setDocumentDescription(String documentDescription) {
		this.documentDescription = documentDescription;
	}

	public String getDocumentExtension() {
		return documentExtension;
	}

	public void setDocumentExtension(String documentExtension) {
		this.documentExtension = documentExtension;
	}

	public long getDocumentLength() {
		return documentLength;
	}

	public void setDocumentLength(long documentLength) {
		this.documentLength = documentLength;
	}

	public Date getUploadDate() {
		return uploadDate;
	}

	public void setUploadDate(Date uploadDate) {
		this.uploadDate = uploadDate;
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
	 * Prints only ii, so the document name, type and other fields never appear in the toString
	 * text.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}

	/**
	 * Returns false for null or any other type, since instanceof fails. Otherwise it compares ii
	 * alone, and EqualsBuilder treats two null values as equal, so two objects whose ii is not yet
	 * set compare equal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof AddressQualityDocumentsVO) ) return false;
		AddressQualityDocumentsVO castOther = (AddressQualityDocumentsVO) other;
		return new EqualsBuilder()
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * Built from ii alone so that it agrees with equals. If ii changes while the object is held in
	 * a HashSet or used as a HashMap key, the object stays filed under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
