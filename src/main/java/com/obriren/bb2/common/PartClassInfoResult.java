/*
 * Bundles a BB2Part reference with a class code and a description for one result row; part stays
 * null until setPart, and with no equals method, instances compare by reference.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class PartClassInfoResult implements Serializable
{

	private String description = "";
	private String partClass = "";
	private BB2Part part;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPartClass() {
		return partClass;
	}

	public void setPartClass(String partClass) {
		this.partClass = partClass;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}
}
