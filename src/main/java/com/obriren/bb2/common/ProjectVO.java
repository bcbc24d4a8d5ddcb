/*
 * Serializable bean for a project with an id and a description, whose identity is the id alone.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ProjectVO extends VO implements Serializable
{
	private String id = "";
	private String description = "";

	public ProjectVO() {}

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
			.append("id", id)
			.toString();
	}

	/**
	 * Only id is compared, so two projects with id P1 are equal even if their descriptions differ.
	 * Null or any non-ProjectVO gives false.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof ProjectVO) ) return false;
		ProjectVO castOther = (ProjectVO) other;
		return new EqualsBuilder()
			.append(this.id, castOther.id)
			.isEquals();
	}

	/**
	 * Hashes id only, matching equals, so a ProjectVO can serve as a HashMap or HashSet key.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(id)
			.toHashCode();
	}
}
