/*
 * Holds a small view of a manufacturer address (only id, name and deleted flag), with equality,
 * hash and toString keyed on id alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ManufacturerAddressInfo extends PO implements Serializable {

	/**
	 * Starts as "", so unsaved instances compare equal to each other. An instance of this class
	 * and a ManufacturerAddress with the same id never compare equal, since each equals accepts
	 * only its own type.
	 */
	private String id = "";
	private String name = "";
	private boolean deleted;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", getId())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof ManufacturerAddressInfo)) return false;
		ManufacturerAddressInfo castOther = (ManufacturerAddressInfo) other;
		return new EqualsBuilder()
			.append(this.getId(), castOther.getId())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getId())
			.toHashCode();
	}
}
