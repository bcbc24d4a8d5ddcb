/*
 * Names an eng group by id, name and parent id, all starting as empty strings. It defines no
 * equality, so instances compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class EngGroupVO extends VO implements Serializable
{
	private String id = "";
	private String name = "";
	/**
	 * Holds another group's id as plain text. Nothing here checks that the id exists.
	 */
	private String parentId = "";

	/** default constructor */
	public EngGroupVO() {}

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
			.append("id", id)
			.append("name", name)
			.append("parentId", parentId)
			.toString();
	}
}
