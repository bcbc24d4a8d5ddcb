/*
 * Holds one boilerplate text with its id and description. Identity rests on the id alone, so two
 * instances with the same id are equal and hash alike, whatever their text.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent AR boilerplate, identified by boilerplateId; PVFactory copies it to and from
 * common.ARBoilerplateVO by property name.
 */
public class ARBoilerplate extends PO implements Serializable {

	/**
	 * The strings start empty rather than null, so each getter returns "" until a setter stores
	 * another value.
	 */
	private String boilerplateId = "";
	private String description = "";
	private String arBoilerplate = "";

	public String getBoilerplateId() {
		return boilerplateId;
	}

	public void setBoilerplateId(String boilerplateId) {
		this.boilerplateId = boilerplateId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getArBoilerplate() {
		return arBoilerplate;
	}

	public void setArBoilerplate(String arBoilerplate) {
		this.arBoilerplate = arBoilerplate;
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ARBoilerplate))
			return false;
		ARBoilerplate castOther = (ARBoilerplate) other;
		return new EqualsBuilder()
			.append(getBoilerplateId(), castOther.getBoilerplateId())
			.isEquals();
	}

	/**
	 * Hashes the same single field that equals compares, which keeps the two consistent; changing
	 * the id while the object sits in a hash set leaves it filed under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getBoilerplateId())
			.toHashCode();
	}
}
