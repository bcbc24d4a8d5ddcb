/*
 * Describes one kind of goods with an id, name, unit and comments, all starting as empty strings.
 * Equality, hash and string form use the id only.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CustomGoodsBreed extends PO implements Serializable {

	/**
	 * Starts as an empty string rather than null, so two freshly built instances share the id ""
	 * and compare equal until one gets its own id.
	 */
	private String id = "";
	private String name = "";
	private String unit = "";
	private String comments = "";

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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", getId())
			.toString();
	}

	/**
	 * Without an identity shortcut, x.equals(x) still returns true because the ids match; a null
	 * argument fails instanceof and returns false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof CustomGoodsBreed)) return false;
		CustomGoodsBreed castOther = (CustomGoodsBreed) other;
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
