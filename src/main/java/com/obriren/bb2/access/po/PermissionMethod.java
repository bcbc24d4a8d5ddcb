/*
 * Links a composite key object to an EjbMethod object, both null until set. Only the key is used
 * for equals, hashCode and toString, so two links with the same key but different EjbMethod
 * references are equal.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.PermissionMethodPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PermissionMethod extends PO implements Serializable {

	private PermissionMethodPK pk;
	private EjbMethod ejbMethod;

	public PermissionMethodPK getPk() {
		return pk;
	}

	public void setPk(PermissionMethodPK pk) {
		this.pk = pk;
	}

	public EjbMethod getEjbMethod() {
		return ejbMethod;
	}

	public void setEjbMethod(EjbMethod ejbMethod) {
		this.ejbMethod = ejbMethod;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof PermissionMethod)) return false;
		PermissionMethod castOther = (PermissionMethod) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * With the default HashCodeBuilder seeds 17 and 37, a null key yields 17 × 37 = 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
