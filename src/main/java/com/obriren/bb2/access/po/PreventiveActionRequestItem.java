/*
 * Describes one document attached to a preventive action request: its name, extension, size,
 * description and status, the parent parNumber, and an item number.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

/**
 * No equals, hashCode or toString is declared here, so set membership follows whatever PO or
 * Object provides, not parNumber or parItemNumber.
 */
public class PreventiveActionRequestItem extends PO implements Serializable {

	private String description = "";
	/**
	 * docLength is a primitive long that starts at 0, while parItemNumber is a Long that starts
	 * null.
	 */
	private long docLength;
	private String docName = "";
	private String extension = "";
	private Long parItemNumber;
	private String parNumber = "";
	private String status = "";

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public Long getParItemNumber() {
		return parItemNumber;
	}

	public void setParItemNumber(Long parItemNumber) {
		this.parItemNumber = parItemNumber;
	}

	public String getParNumber() {
		return parNumber;
	}

	public void setParNumber(String parNumber) {
		this.parNumber = parNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
