/*
 * Holds a part description with a status and a version, keyed by a composite key object; equals,
 * hashCode and toString use only that key, read through getPk.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import com.obriren.bb2.common.PartDescriptionPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartDescription extends PO implements Serializable {

	private PartDescriptionPK pk;
	private String description = "";
	private String status = "";
	/**
	 * Wrapper Integer left null until set, unlike PartInventory, whose version starts at -1.
	 */
	private Integer version;

	public PartDescriptionPK getPk() {
		return pk;
	}

	public void setPk(PartDescriptionPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		// Subclass instances pass the instanceof test, so one with an equal key compares equal
		// from this side; description, status and version are ignored.
		if (!(other instanceof PartDescription)) return false;
		PartDescription castOther = (PartDescription) other;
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
