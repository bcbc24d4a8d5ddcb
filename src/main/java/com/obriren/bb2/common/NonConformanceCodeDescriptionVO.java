/*
 * Holds one description text under a NonConformanceCodeDescriptionPK. Equality, hash and string
 * form read pk alone, so two objects with the same key but different text are equal.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Description of a non-conformance code in one language; identity is its key only.
 */
public class NonConformanceCodeDescriptionVO extends VO implements Serializable
{
	/**
	 * Null until set. While it is null, any two such objects compare equal and hash alike, and
	 * changing pk while the object is in a HashSet loses the entry.
	 */
	private NonConformanceCodeDescriptionPK pk;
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
		if ( !(other instanceof NonConformanceCodeDescriptionVO) ) return false;
		NonConformanceCodeDescriptionVO castOther = (NonConformanceCodeDescriptionVO) other;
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
