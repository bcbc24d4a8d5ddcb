package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import javax.swing.ImageIcon;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Identity is the ii key alone, so two pictures with equal keys compare equal whatever their image
 * or part, and a picture that has no key yet equals any other picture that has none.
 */
public class PartPictureVO extends VO implements Serializable
{
	private String lastChangeUser;
	private ImageIcon picture;
	private String extension;
	private Date lastChangeDate;
	//PK
	private Long ii;
	private String partNumber;
	private String partType;
	private Short width;
	private Short height;
	private boolean mainPicture;

	public PartPictureVO(String lastChangeUser, ImageIcon picture, String extension, Date lastChangeDate)
	{
		// Stated for clarity; a new picture is never the main one until setMainPicture(true) is
		// called.
		this.mainPicture = false;
		this.lastChangeUser = lastChangeUser;
		this.picture = picture;
		this.extension = extension;
		this.lastChangeDate = lastChangeDate;
	}

	public PartPictureVO()
	{
		this.mainPicture = false;
	}

	public PartPictureVO(String extension)
	{
		this.mainPicture = false;
		this.extension = extension;
	}

	/**
	 * @return Returns the lastChangeUser.
	 */
	public String getLastChangeUser() {
		return lastChangeUser;
	}
	/**
	 * @param lastChangeUser The lastChangeUser to set.
	 */
	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}
	/**
	 * @return Returns the extension.
	 */
	public String getExtension() {
		return extension;
	}
	/**
	 * @param extension The extension to set.
	 */
	public void setExtension(String extension) {
		this.extension = extension;
	}
	/**
	 * @return Returns the lastChangeDate.
	 */
	public Date getLastChangeDate() {
		return lastChangeDate;
	}
	/**
	 * @param lastChangeDate The lastChangeDate to set.
	 */
	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}
	/**
	 * Prints only the key, not the image or its metadata.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}

	/**
	 * Compares only ii. Changing ii after the object is put in a HashSet or used as a HashMap key
	 * leaves it unfindable there.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof PartPictureVO) ) return false;
		PartPictureVO castOther = (PartPictureVO) other;
		return new EqualsBuilder()
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
	/**
	 * Built from the runtime class name and ii, so subclasses with the same key give different
	 * strings; a null key prints as "null".
	 */
	public String uniqueStr()
	{
		return (getClass().getName() + "#" + getIi());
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
	/**
	 * @return Returns the width.
	 */
	public Short getWidth() {
		return width;
	}
	/**
	 * @param value The width to set.
	 */
	public void setWidth(Short value) {
		this.width = value;
	}
	/**
	 * @return Returns the height.
	 */
	public Short getHeight() {
		return height;
	}
	/**
	 * @param value The height to set.
	 */
	public void setHeight(Short value) {
		this.height = value;
	}
	/**
	 * @return Returns the picture.
	 */
	public ImageIcon getPicture() {
		return picture;
	}
	/**
	 * @param picture The picture to set.
	 */
	public void setPicture(ImageIcon picture) {
		this.picture = picture;
	}
	/**
	 * @return Returns the mainPicture.
	 */
	public boolean isMainPicture() {
		return mainPicture;
	}
	/**
	 * @param value The mainPicture to set.
	 */
	public void setMainPicture(boolean value) {
		this.mainPicture = value;
	}
}
