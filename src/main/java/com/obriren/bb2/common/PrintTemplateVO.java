/*
 * Carries a stored print template: its file bytes and file name, comments, origin, a version
 * number, a date and last-change audit fields. Equality, hash code and string form look only at
 * id, so templates act as keys by id while their other fields change.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PrintTemplateVO extends VO implements Serializable {

	/**
	 * Two templates with the same id are equal whatever their files hold, and this includes two
	 * whose id was never set.
	 */
	private String id = "";
	private String fileName = "";
	/**
	 * file has no default and stays null until set; the array reference is stored as given, not
	 * copied.
	 */
	private byte[] file;
	private String comments = "";
	private String origin = "";
	/**
	 * version, adate and lastChangeDate start null; unboxing an unset version throws
	 * NullPointerException, and the Date getters return the stored, mutable object itself.
	 */
	private Integer version;
	private Date adate;
	private String lastChangeUser = "";
	private Date lastChangeDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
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

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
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

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", id)
			.toString();
	}

	/**
	 * The instanceof test also returns false for null, since null is never an instance of any
	 * type.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PrintTemplateVO)) return false;
		PrintTemplateVO castOther = (PrintTemplateVO) other;
		return new EqualsBuilder()
			.append(id, castOther.id)
			.isEquals();
	}

	/**
	 * The hash uses the same single field as equals, so the two stay consistent; changing id while
	 * the object sits in a hash-based set or map leaves it unreachable there.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(id)
			.toHashCode();
	}
}
