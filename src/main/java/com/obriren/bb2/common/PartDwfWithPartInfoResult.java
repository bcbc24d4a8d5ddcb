/*
 * Flat result row that combines a part's number, type, from, revision, description and picture
 * with the extension, length, language, revision and last-change details of its dwf file. It has
 * no equals or hashCode, so two rows are equal only when they are the same object. String fields
 * start empty, and the date and the picture start null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import javax.swing.ImageIcon;

import org.apache.commons.lang.builder.ToStringBuilder;

public class PartDwfWithPartInfoResult implements Serializable
{
	private String dwfExtension = "";
	/**
	 * Primitive long, so an unset length reads 0.
	 */
	private long dwfLength;
	private String language = "";
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String partDescription = "";
	private String partFrom = "";
	private String partNumber = "";
	private String partRevision = "";
	private String partType = "";
	/**
	 * ImageIcon is itself serializable, so the picture travels with the row when it is serialized;
	 * it starts null.
	 */
	private ImageIcon picture;
	/**
	 * Kept separate from partRevision; setting one leaves the other unchanged.
	 */
	private String revision = "";

	/** default constructor */
	public PartDwfWithPartInfoResult() {}

	public String getDwfExtension() {
		return dwfExtension;
	}

	public void setDwfExtension(String dwfExtension) {
		this.dwfExtension = dwfExtension;
	}

	public long getDwfLength() {
		return dwfLength;
	}

	public void setDwfLength(long dwfLength) {
		this.dwfLength = dwfLength;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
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

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartRevision() {
		return partRevision;
	}

	public void setPartRevision(String partRevision) {
		this.partRevision = partRevision;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public ImageIcon getPicture() {
		return picture;
	}

	public void setPicture(ImageIcon picture) {
		this.picture = picture;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	/**
	 * Prints only the four dwf fields; the part number, type and picture are left out, so a logged
	 * row does not identify its part.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("dwfExtension", dwfExtension)
			.append("dwfLength", dwfLength)
			.append("language", language)
			.append("lastChangeDate", lastChangeDate)
			.toString();
	}
}
