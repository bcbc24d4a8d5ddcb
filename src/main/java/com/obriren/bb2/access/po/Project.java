/*
 * Represents a project as an id and a description, where only the id decides equality, hash code
 * and toString text; both fields start as empty strings.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Project extends PO implements Serializable {

	private String id = "";
	private String description = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	/**
	 * Two projects with the same id are equal even when their descriptions differ, so a HashSet
	 * keeps only the first one added.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof Project)) return false;
		Project castOther = (Project) other;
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
