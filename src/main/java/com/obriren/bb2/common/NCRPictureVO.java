/*
 * Carries picture fields whose equality, hash and string form all read ii alone. The name,
 * extension, length and comments can therefore change without affecting where the object sits in a
 * set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A picture of a non-conformance report; identity is its id.
 */
public class NCRPictureVO extends VO implements Serializable
{
	private String comments = "";
	private String extension = "";
	/**
	 * Null until assigned. Every identity method reads it, so it must not change while the object
	 * is in a HashSet, or the object can no longer be found there.
	 */
	private Long ii;
	private String ncrNumber = "";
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

	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", ii)
			.toString();
	}

	/**
	 * EqualsBuilder treats two nulls as equal, so two pictures with no ii yet are equal and a
	 * HashSet keeps only one of them.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof NCRPictureVO) ) return false;
		NCRPictureVO castOther = (NCRPictureVO) other;
		return new EqualsBuilder()
			.append(this.ii, castOther.ii)
			.isEquals();
	}

	/**
	 * HashCodeBuilder starts at 17 and multiplies by 37. A null ii gives 17*37 = 629, and ii = 5
	 * gives 629 + 5 = 634.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(ii)
			.toHashCode();
	}
}
