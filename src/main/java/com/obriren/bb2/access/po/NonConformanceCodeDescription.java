/*
 * Holds one description text under a composite key, with equality, hash and toString using the pk
 * field directly.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.NonConformanceCodeDescriptionPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent object; PVFactory copies it to and from common.NonConformanceCodeDescriptionVO by property name.
 */
public class NonConformanceCodeDescription extends PO implements Serializable
{
	/**
	 * Null until setPk; descriptions with null keys all compare equal, hash to 629, and print as
	 * pk=<null>.
	 */
	private NonConformanceCodeDescriptionPK pk;
	/**
	 * Starts as "", so reading it before it is set gives an empty string, not null.
	 */
	private String description = "";

	public NonConformanceCodeDescriptionPK getPk() {
		return pk;
	}

	public void setPk(NonConformanceCodeDescriptionPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof NonConformanceCodeDescription) ) return false;
		NonConformanceCodeDescription castOther = (NonConformanceCodeDescription) other;
		// Compares the field pk, not getPk(), so overriding the getter in a subclass does not
		// affect matching.
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
