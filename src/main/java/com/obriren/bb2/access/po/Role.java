/*
 * A mutable bean for a role keyed by roleId, with a system flag and two raw sets, multiLanguage
 * and rolePermissions, each starting empty. equals, hashCode and toString use roleId only, so two
 * roles with the same id but different permission sets are equal.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Role extends PO implements Serializable {

	private String roleId = "";
	/**
	 * A primitive boolean that stays false until setSystem(true) is called; it is read through
	 * isSystem, following the JavaBeans rule for boolean getters.
	 */
	private boolean system;
	private Set multiLanguage = new HashSet();
	private Set rolePermissions = new HashSet();

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public boolean isSystem() {
		return system;
	}

	public void setSystem(boolean system) {
		this.system = system;
	}

	public Set getMultiLanguage() {
		return multiLanguage;
	}

	public void setMultiLanguage(Set multiLanguage) {
		this.multiLanguage = multiLanguage;
	}

	/**
	 * Returns the live set, and the setter replaces it without copying.
	 */
	public Set getRolePermissions() {
		return rolePermissions;
	}

	public void setRolePermissions(Set rolePermissions) {
		this.rolePermissions = rolePermissions;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("roleId", getRoleId())
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof Role) ) return false;
		Role castOther = (Role) other;
		return new EqualsBuilder()
			.append(this.getRoleId(), castOther.getRoleId())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getRoleId())
			.toHashCode();
	}
}
