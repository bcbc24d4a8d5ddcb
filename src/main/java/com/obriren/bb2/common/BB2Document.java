/*
 * Pairs a document's identifying fields with its raw bytes and a from value, as plain accessors
 * with no validation; without equals or hashCode, documents compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * A part document sent to or read from the document center: the part, its revision, language and document type, and the file content.
 */
public class BB2Document implements Serializable {

	private String partNumber = "";
	private String version = "";
	private String language = "";
	private String documentType = "";
	/**
	 * Not set by the four-argument constructor, so it stays an empty string until setFrom is
	 * called.
	 */
	private String from = "";
	/**
	 * Null until setBytes is called; the getter and setter pass the array itself, so changes made
	 * to it by either side show in the other.
	 */
	private byte[] bytes;

	public BB2Document() {}

	public BB2Document(String partNumber, String version, String language, String documentType) {
		this.partNumber = partNumber;
		this.version = version;
		this.language = language;
		this.documentType = documentType;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public byte[] getBytes() {
		return bytes;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}
}
