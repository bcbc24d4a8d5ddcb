/*
 * Holds one group: its id, a name and the id of a parent group. Identity rests on id alone for
 * toString, equals and hashCode.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class EngGroup extends PO implements Serializable {

	private String id = "";
	private String name = "";
	/**
	 * Holds another group's id as plain text; nothing here resolves it, checks that it exists, or
	 * stops a group from naming itself.
	 */
	private String parentId = "";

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

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", getId())
			.toString();
	}

	/**
	 * Ignores name and parentId, so renaming or re-parenting a group changes neither its equality
	 * nor its hash.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof EngGroup)) return false;
		EngGroup castOther = (EngGroup) other;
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
