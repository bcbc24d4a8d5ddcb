/*
 * A two-part key of a string id and a language string, with equality, hash code and text form all
 * using both, so ("M1", "en") and ("M1", "fr") are distinct keys. The no-argument constructor
 * leaves both parts as empty strings, while the two-argument one stores whatever it is passed,
 * null included.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ManufacturerDescriptionPK implements Serializable {

	private String id = "";
	/**
	 * Compared as an exact string, so case matters: "en" and "EN" make different keys.
	 */
	private String language = "";

	public ManufacturerDescriptionPK() {
	}

	public ManufacturerDescriptionPK(String id, String language) {
		this.id = id;
		this.language = language;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", getId())
			.append("language", getLanguage())
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof ManufacturerDescriptionPK) ) return false;
		ManufacturerDescriptionPK castOther = (ManufacturerDescriptionPK) other;
		return new EqualsBuilder()
			.append(this.getId(), castOther.getId())
			.append(this.getLanguage(), castOther.getLanguage())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getId())
			.append(getLanguage())
			.toHashCode();
	}
}
