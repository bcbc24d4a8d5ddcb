/*
 * Mutable bean with four strings: id, oldId, name and type. Each starts as "" and is stored as
 * given, null included. With no equals or hashCode, two instances match only when they are the
 * same object.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class CV2CVAgent implements Serializable {

	private String id = "";
	private String oldId = "";
	private String name = "";
	private String type = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOldId() {
		return oldId;
	}

	public void setOldId(String oldId) {
		this.oldId = oldId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
