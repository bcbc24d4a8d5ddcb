/*
 * Holds one department's id, name and description as a mutable bean whose identity is the id
 * alone. equals, hashCode and toString read only that field, so two departments with the same id
 * count as one in hash-based collections, whatever their names.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A department of the custom employee tables.
 */
public class CustomDepartmentVO extends VO implements Serializable {

	/**
	 * Starts as an empty string, not null, so two new departments compare equal until an id is
	 * set.
	 */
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
		if ( !(other instanceof CustomDepartmentVO) ) return false;
		CustomDepartmentVO castOther = (CustomDepartmentVO) other;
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
