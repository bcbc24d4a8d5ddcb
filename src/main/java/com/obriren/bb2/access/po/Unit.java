package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Equality is identity: the key is generated on insert, so new instances have none yet.
 */
public class Unit extends PO implements Serializable {

	private Long id;
	private String unitName = "";

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	/**
	 * Before insert the id is still null, so every new instance prints the same null id.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("id", getId())
			.toString();
	}
}
