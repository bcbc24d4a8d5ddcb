/*
 * Holds a document's file name, extension, length, description and date, alongside part number,
 * type, origin and set id, plus last-change audit fields. Unlike most neighbouring classes it
 * overrides none of equals, hashCode or toString here, so those come from its superclass.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

public class WorkInstructionDocument extends PO implements Serializable {

	/**
	 * Boxed Long that stays null until setIi is called.
	 */
	private Long ii;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String setId = "";
	private String docFileName = "";
	private String extension = "";
	/**
	 * Primitive long, so it reads 0 until set. Nothing here ties it to the real size of the file
	 * named in docFileName.
	 */
	private long docLength;
	private String docDescription = "";
	/**
	 * documentDate and lastChangeDate start null while the string fields start empty, so on a new
	 * object only the dates need null checks.
	 */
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

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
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
