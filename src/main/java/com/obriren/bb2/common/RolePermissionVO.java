/*
 * Wraps a single key object and holds nothing else, so it compares, hashes and prints purely
 * through that key. While the key is still null, all such instances are equal to one another.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RolePermissionVO extends VO implements Serializable {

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
		if ( !(other instanceof RolePermissionVO) ) return false;
		RolePermissionVO castOther = (RolePermissionVO) other;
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
