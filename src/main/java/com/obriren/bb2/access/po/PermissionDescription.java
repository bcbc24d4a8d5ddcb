/*
 * Pairs a composite key object with a name and a description text. The key is the only identity:
 * equals, hashCode and toString all go through getPk(), while the two strings start empty and
 * never affect comparison.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.PermissionDescriptionPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PermissionDescription extends PO implements Serializable {

	/**
	 * Null until setPk is called; two instances both still lacking a key compare equal, because
	 * EqualsBuilder treats two nulls as equal.
	 */
	private PermissionDescriptionPK pk;
	private String permissionName = "";
	private String description = "";

	public PermissionDescriptionPK getPk() {
		return pk;
	}

	public void setPk(PermissionDescriptionPK pk) {
		this.pk = pk;
	}

	public String getPermissionName() {
		return permissionName;
	}

	public void setPermissionName(String permissionName) {
		this.permissionName = permissionName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof PermissionDescription)) return false;
		PermissionDescription castOther = (PermissionDescription) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
