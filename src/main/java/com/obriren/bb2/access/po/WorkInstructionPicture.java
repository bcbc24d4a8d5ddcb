/*
 * Holds one picture as a java.sql.Blob with its width, height and extension. The picture is
 * located by part number, type, origin, set id, sequence number and item number, and carries a
 * change user and date. No equality or hashing is defined in this class.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.sql.Blob;
import java.util.Date;

public class WorkInstructionPicture extends PO implements Serializable {

	private Long ii;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String setId = "";
	private String sequenceNumber = "";
	/**
	 * The only field with a non-empty default, so a picture created without calling setItemNumber
	 * is filed as item "01".
	 */
	private String itemNumber = "01";
	private String lastChangeUser = "";
	/**
	 * The JDBC standard keeps a Blob valid only for the transaction that created it, so read its
	 * bytes before that transaction ends.
	 */
	private Blob picture;
	/**
	 * The short type limits width and height to at most 32767, and both read 0 until set.
	 */
	private short width;
	private short height;
	private String extension = "";
	private Date ldate;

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

	public String getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(String sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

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

	public short getWidth() {
		return width;
	}

	public void setWidth(short width) {
		this.width = width;
	}

	public short getHeight() {
		return height;
	}

	public void setHeight(short height) {
		this.height = height;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public Date getLdate() {
		return ldate;
	}

	public void setLdate(Date ldate) {
		this.ldate = ldate;
	}
}
