/*
 * Holds one department as an id, name and description, all text starting as empty strings. equals,
 * hashCode and toString read only id, so departments with the same id are treated as the same
 * whatever their names say; CustomEmployee and CustomAssetRecord hold references to this type.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent form: a department of the custom employee tables, identified by id; PVFactory copies it to and from
 * common.CustomDepartmentVO by property name.
 */
public class CustomDepartment extends PO implements Serializable {

	private String id = "";
	private String name = "";
	private String description = "";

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", getId())
			.toString();
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof CustomDepartment))
			return false;
		CustomDepartment castOther = (CustomDepartment) other;
		// A null id on both sides compares equal, and a null on one side only compares unequal.
		return new EqualsBuilder()
			.append(getId(), castOther.getId())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getId())
			.toHashCode();
	}
}
