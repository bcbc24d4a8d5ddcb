/*
 * Has the same shape as PartDwf but without a revision: a composite key, last-change user and
 * date, file length and extension, and the content as a java.sql.Blob.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.sql.Blob;
import java.util.Date;

public class PartDwg extends PO implements Serializable {

	private com.obriren.bb2.common.PartDwgPK pk;
	private String lastChangeUser = "";
	private Date lastChangeDate;
	/**
	 * Primitive long, 0 until set; it is not derived from picture, so callers must set both
	 * together.
	 */
	private long dwgLength;
	private String dwgExtension = "";
	/**
	 * Blob reference, null until setPicture is called; nothing here reads its bytes.
	 */
	private Blob picture;

	public com.obriren.bb2.common.PartDwgPK getPk() {
		return pk;
	}

	public void setPk(com.obriren.bb2.common.PartDwgPK pk) {
		this.pk = pk;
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

	public long getDwgLength() {
		return dwgLength;
	}

	public void setDwgLength(long dwgLength) {
		this.dwgLength = dwgLength;
	}

	public String getDwgExtension() {
		return dwgExtension;
	}

	public void setDwgExtension(String dwgExtension) {
		this.dwgExtension = dwgExtension;
	}

	public Blob getPicture() {
		return picture;
	}

	public void setPicture(Blob picture) {
		this.picture = picture;
	}
}
