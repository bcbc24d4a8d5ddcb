/*
 * Two-part key pairing a role id with a language code. Equals, hashCode and toString all use both
 * parts, so keys for the same role in different languages stay distinct.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RoleDescriptionPK implements Serializable {

	private String roleId = "";
	private String language = "";

	/**
	 * The no-argument form keeps both parts as empty strings.
	 */
	public RoleDescriptionPK() {
	}

	public RoleDescriptionPK(String roleId, String language) {
		this.roleId = roleId;
		this.language = language;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("roleId", getRoleId())
			.append("language", getLanguage())
			.toString();
	}

	/**
	 * Both the role id and the language must match; for example, ("admin","en") and ("admin","fr")
	 * are different keys.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof RoleDescriptionPK) ) return false;
		RoleDescriptionPK castOther = (RoleDescriptionPK) other;
		return new EqualsBuilder()
			.append(this.getRoleId(), castOther.getRoleId())
			.append(this.getLanguage(), castOther.getLanguage())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getRoleId())
			.append(getLanguage())
			.toHashCode();
	}
}
