/*
 * Two-part key of a code and a language. Equality and hash use both parts in the same order, so
 * each pair works as a map or set key.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a non-conformance code description: the code and the language.
 */
public class NonConformanceCodeDescriptionPK implements Serializable
{
	private String code = "";
	private String language = "";

	/**
	 * The no-argument constructor leaves both parts as empty strings until the setters run.
	 */
	public NonConformanceCodeDescriptionPK() {}

	public NonConformanceCodeDescriptionPK(String code, String language)
	{
		this.code = code;
		this.language = language;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("code", code)
			.append("language", language)
			.toString();
	}

	public boolean equals(Object other) {
		if ( !(other instanceof NonConformanceCodeDescriptionPK) ) return false;
		NonConformanceCodeDescriptionPK castOther = (NonConformanceCodeDescriptionPK) other;
		return new EqualsBuilder()
			.append(this.code, castOther.code)
			.append(this.language, castOther.language)
			.isEquals();
	}

	/**
	 * With HashCodeBuilder's seeds 17 and 37, code "A" and language "en" give (17*37 + 65)*37 +
	 * 3241 = 28919.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(code)
			.append(language)
			.toHashCode();
	}
}
