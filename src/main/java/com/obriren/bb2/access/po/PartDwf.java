/*
 * Holds a drawing file for a part under a composite key: revision, extension, declared length,
 * last-change user and date, and the content as a java.sql.Blob.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.sql.Blob;
import java.util.Date;

public class PartDwf extends PO implements Serializable {

	private com.obriren.bb2.common.PartDwfPK pk;
	private String revision = "";
	private String dwfExtension = "";
	/**
	 * Stored apart from picture and never read from it here, so it matches the Blob's length only
	 * if callers keep the two in step.
	 */
	private long dwfLength;
	private String lastChangeUser = "";
	private Date lastChangeDate;
	/**
	 * Holds the Blob reference itself, not a byte copy; null until set.
	 */
	private Blob picture;

	public com.obriren.bb2.common.PartDwfPK getPk() {
		return pk;
	}

	public void setPk(com.obriren.bb2.common.PartDwfPK pk) {
		this.pk = pk;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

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

	public Blob getPicture() {
		return picture;
	}

	public void setPicture(Blob picture) {
		this.picture = picture;
	}
}
