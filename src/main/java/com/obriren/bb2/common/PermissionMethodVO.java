/*
 * Value object whose identity is entirely its PermissionMethodPK: equals and hashCode hand the key
 * to the builders, which use the key's own equals and hashCode.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PermissionMethodVO extends VO implements Serializable {

	/**
	 * Null until setPk runs; two objects with null keys compare equal.
	 */
	private PermissionMethodPK pk;

	public PermissionMethodPK getPk() {
		return pk;
	}

	public void setPk(PermissionMethodPK pk) {
		this.pk = pk;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof PermissionMethodVO) ) return false;
		PermissionMethodVO castOther = (PermissionMethodVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Changing the key after adding this object to a hash set changes its hash, so the set can no
	 * longer find it.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
