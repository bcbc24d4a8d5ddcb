/*
 * Holds one part description text under a PartDescriptionPK, with a version number and a status
 * string; equals, hashCode and toString use the key alone.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartDescriptionVO extends VO implements Serializable
{
	private String description = "";
	private PartDescriptionPK pk;
	/**
	 * Boxed and null until set; neither version nor status takes part in equality, so two versions
	 * of a description under the same key compare equal.
	 */
	private Integer version;
	private String status = "";

	/** default constructor */
	public PartDescriptionVO() {}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public PartDescriptionPK getPk() {
		return pk;
	}

	public void setPk(PartDescriptionPK pk) {
		this.pk = pk;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	/**
	 * There is no same-instance shortcut here, unlike in PartDescriptionPK; when both keys are
	 * null the result is still true.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof PartDescriptionVO) ) return false;
		PartDescriptionVO castOther = (PartDescriptionVO) other;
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
