/*
 * Holds a permission entry: an id, a level, a parent id, a boolean flag and a raw Set of related
 * entries. Equality, hashing and toString all use permissionId only, so the other fields may
 * change freely without affecting hash-based lookups.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Permission extends PO implements Serializable {

	private String permissionId = "";
	private Integer level;
	private String parentId = "";
	/**
	 * Primitive boolean, so it defaults to false and can never be null, unlike the Integer level.
	 */
	private boolean permission;
	/**
	 * Raw, untyped Set starting empty; the setter replaces the whole reference and the getter
	 * hands out the live set, so changes made through it alter this object.
	 */
	private Set multiLanguage = new HashSet();

	public String getPermissionId() {
		return permissionId;
	}

	public void setPermissionId(String permissionId) {
		this.permissionId = permissionId;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public boolean isPermission() {
		return permission;
	}

	public void setPermission(boolean permission) {
		this.permission = permission;
	}

	public Set getMultiLanguage() {
		return multiLanguage;
	}

	public void setMultiLanguage(Set multiLanguage) {
		this.multiLanguage = multiLanguage;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("permissionId", getPermissionId())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof Permission)) return false;
		Permission castOther = (Permission) other;
		return new EqualsBuilder()
			.append(this.getPermissionId(), castOther.getPermissionId())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPermissionId())
			.toHashCode();
	}
}
