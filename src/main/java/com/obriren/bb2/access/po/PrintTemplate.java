/*
 * Stores a print template file as bytes, together with its file name, origin, version number,
 * comments and the last change user and date. Identity rests on id only: equals, hashCode and
 * toString read getId().
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PrintTemplate extends PO implements Serializable {

	private String id = "";
	private String comments = "";
	private String lastChangeUser = "";
	private Date lastChangeDate;
	/**
	 * adate, lastChangeDate and version start null, and nothing here fills them in.
	 */
	private Date adate;
	private String origin = "";
	/**
	 * Version is held as data only. Setting new file bytes does not increment it, and it takes no
	 * part in equality, so two versions of one template id compare equal.
	 */
	private Integer version;
	private String fileName = "";
	/**
	 * The array is stored and returned by reference, and fileName is kept independent of its
	 * content.
	 */
	private byte[] file;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public byte[] getFile() {
		return file;
	}

	public void setFile(byte[] file) {
		this.file = file;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", getId())
			.toString();
	}

	public boolean equals(Object other) {
		// Returns false for null and for objects that are not templates. Example: two templates
		// with id "T1" but different file bytes are equal.
		if (!(other instanceof PrintTemplate)) return false;
		PrintTemplate castOther = (PrintTemplate) other;
		return new EqualsBuilder()
			.append(this.getId(), castOther.getId())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getId())
			.toHashCode();
	}
}
