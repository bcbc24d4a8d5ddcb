/*
 * Composite key pairing a permission id with a method id. equals, hashCode and toString are each
 * built from the same two values with the commons-lang builders, so keys holding the same pair are
 * interchangeable in hash-based collections.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PermissionMethodPK implements Serializable {

	private String permissionId = "";
	/**
	 * Unlike permissionId it has no default and stays null after the no-arg constructor;
	 * EqualsBuilder treats two null method ids as equal.
	 */
	private Long methodId;

	public PermissionMethodPK() {
	}

	public PermissionMethodPK(String permissionId, Long methodId) {
		this.permissionId = permissionId;
		this.methodId = methodId;
	}

	public String getPermissionId() {
		return permissionId;
	}

	public void setPermissionId(String permissionId) {
		this.permissionId = permissionId;
	}

	public Long getMethodId() {
		return methodId;
	}

	public void setMethodId(Long methodId) {
		this.methodId = methodId;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("permissionId", getPermissionId())
			.append("methodId", getMethodId())
			.toString();
	}

	public boolean equals(Object other) {
		// instanceof is false for null, so equals(null) returns false before any cast.
		if ( !(other instanceof PermissionMethodPK) ) return false;
		PermissionMethodPK castOther = (PermissionMethodPK) other;
		return new EqualsBuilder()
			.append(this.getPermissionId(), castOther.getPermissionId())
			.append(this.getMethodId(), castOther.getMethodId())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPermissionId())
			.append(getMethodId())
			.toHashCode();
	}
}
