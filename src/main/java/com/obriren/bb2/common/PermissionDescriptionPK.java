/*
 * A composite key of permissionId and language with value equality. It can be built empty and
 * filled through setters, or built in one call with both values. equals, hashCode and toString
 * read both fields through the getters.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PermissionDescriptionPK implements Serializable {

	private String permissionId = "";
	private String language = "";

	/**
	 * Leaves both fields at their declared defaults for the setters to fill.
	 */
	public PermissionDescriptionPK() {
	}

	/**
	 * Stores both arguments as given, null included.
	 */
	public PermissionDescriptionPK(String permissionId, String language) {
		this.permissionId = permissionId;
		this.language = language;
	}

	public String getPermissionId() {
		return permissionId;
	}

	public void setPermissionId(String permissionId) {
		this.permissionId = permissionId;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("permissionId", getPermissionId())
			.append("language", getLanguage())
			.toString();
	}

	/**
	 * Compares permissionId and then language, both case-sensitively. The same permission in two
	 * languages gives two different keys.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof PermissionDescriptionPK) ) return false;
		PermissionDescriptionPK castOther = (PermissionDescriptionPK) other;
		return new EqualsBuilder()
			.append(this.getPermissionId(), castOther.getPermissionId())
			.append(this.getLanguage(), castOther.getLanguage())
			.isEquals();
	}

	/**
	 * Hashes the same two fields in the same order as equals, so equal keys hash alike.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPermissionId())
			.append(getLanguage())
			.toHashCode();
	}
}
