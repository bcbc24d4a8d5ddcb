/*
 * Composite key of a company record, made of an id and a validate code. equals and hashCode use
 * both fields, so two keys are equal only when both values match.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SGCompanyPK implements Serializable
{
	private String id = "";
	private String validateCode = "";

	/** default constructor */
	public SGCompanyPK() {}

	/**
	 * Stores the two values as given, so passing null replaces the "" defaults, and a null field
	 * then equals only another null field.
	 */
	public SGCompanyPK(String id, String validateCode)
	{
		this.id = id;
		this.validateCode = validateCode;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getValidateCode() {
		return validateCode;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", id)
			.append("validateCode", validateCode)
			.toString();
	}

	/**
	 * Example: keys ("A", "x") and ("A", "y") are not equal, because the validate code is compared
	 * as well as the id.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof SGCompanyPK) ) return false;
		SGCompanyPK castOther = (SGCompanyPK) other;
		return new EqualsBuilder()
			.append(this.id, castOther.id)
			.append(this.validateCode, castOther.validateCode)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(id)
			.append(validateCode)
			.toHashCode();
	}
}
