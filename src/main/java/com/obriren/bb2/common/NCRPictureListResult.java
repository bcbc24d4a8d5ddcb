/*
 * Holds one picture row as plain values and has no identity methods, so rows compare by reference.
 * NCRPictureVO carries the same fields but adds equality on ii.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * A row of the picture list of a non-conformance report.
 */
public class NCRPictureListResult implements Serializable
{
	private Long ii;
	private String ncrNumber = "";
	private String pictureName = "";
	private String extension = "";
	/**
	 * A primitive long, so an unset length reads 0, while ii stays null until it is set.
	 */
	private long pictureLength;
	private String comments = "";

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

	public String getPictureName() {
		return pictureName;
	}

	public void setPictureName(String pictureName) {
		this.pictureName = pictureName;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public long getPictureLength() {
		return pictureLength;
	}

	public void setPictureLength(long pictureLength) {
		this.pictureLength = pictureLength;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

}
