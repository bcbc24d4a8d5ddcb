/*
 * Stores one image for a part as a JDBC Blob, together with its file extension, width and height,
 * last-change user and date, and a flag marking the main picture. It names its part by partNumber
 * and partType strings and also carries an ii value. It has no equals, hashCode or toString of its
 * own.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.sql.Blob;
import java.util.Date;

public class PartPicture extends PO implements Serializable {

	private String lastChangeUser = "";
	/**
	 * Kept as the Blob reference passed in. This class neither reads nor copies its bytes.
	 */
	private Blob picture;
	private String extension = "";
	private Date lastChangeDate;
	private Long ii;
	private String partNumber = "";
	private String partType = "";
	/**
	 * A boxed Short, so width and height stay null when not set and cannot exceed 32767.
	 */
	private Short width;
	private Short height;
	/**
	 * Primitive, so a new picture is not the main one until set.
	 */
	private boolean mainPicture;

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Blob getPicture() {
		return picture;
	}

	public void setPicture(Blob picture) {
		this.picture = picture;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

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

	public Short getWidth() {
		return width;
	}

	public void setWidth(Short width) {
		this.width = width;
	}

	public Short getHeight() {
		return height;
	}

	public void setHeight(Short height) {
		this.height = height;
	}

	public boolean isMainPicture() {
		return mainPicture;
	}

	public void setMainPicture(boolean mainPicture) {
		this.mainPicture = mainPicture;
	}
}
