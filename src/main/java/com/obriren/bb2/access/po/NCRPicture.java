/*
 * Holds data about one picture: comments, a file extension, a Long ii, an NCR number, a picture
 * length and name, and an upload time. It declares no equals, hashCode or toString of its own, so
 * nothing here identifies two pictures as the same.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

public class NCRPicture extends PO implements Serializable {

	private String comments = "";
	private String extension = "";
	/**
	 * Null until setIi; its getter and setter only read and store it.
	 */
	private Long ii;
	private String ncrNumber = "";
	/**
	 * Primitive long, so it reads 0 until set and can never be null, unlike ii and uploadTime.
	 */
	private long pictureLength;
	private String pictureName = "";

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

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
	}

	public long getPictureLength() {
		return pictureLength;
	}

	public void setPictureLength(long pictureLength) {
		this.pictureLength = pictureLength;
	}

	public String getPictureName() {
		return pictureName;
	}

	public void setPictureName(String pictureName) {
		this.pictureName = pictureName;
	}

	/**
	 * Declared after the accessors but an ordinary field like the rest; null until set.
	 */
	private Date uploadTime;

	public Date getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(Date uploadTime) {
		this.uploadTime = uploadTime;
	}
}
