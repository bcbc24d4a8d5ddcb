/*
 * Carries nothing but a RolePermissionPK, and equals, hashCode and toString all go through that
 * key, so two instances with equal keys count as one in any set.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.RolePermissionPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RolePermission extends PO implements Serializable {

	private RolePermissionPK pk;

	public RolePermissionPK getPk() {
		return pk;
	}

	public void setPk(RolePermissionPK pk) {
		this.pk = pk;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof RolePermission)) return false;
		RolePermission castOther = (RolePermission) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Returns 17*37 = 629 for a null key, otherwise 629 plus the key's hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
