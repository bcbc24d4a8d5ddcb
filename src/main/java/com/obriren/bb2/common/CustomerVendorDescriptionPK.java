package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of an address description in one language: address id and language code.
 * Text fields default to "", so default-built keys compare equal; equals and hashCode use every field.
 */
public class CustomerVendorDescriptionPK implements Serializable
{
	private String id = "";
	private String language = "";

	public CustomerVendorDescriptionPK() {}

	/**
	 * Arguments are stored as given, so null can replace the "" defaults. EqualsBuilder and
	 * HashCodeBuilder accept null.
	 */
	public CustomerVendorDescriptionPK(String id, String language)
	{
		this.id = id;
		this.language = language;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getLanguage()
	{
		return language;
	}

	public void setLanguage(String language)
	{
		this.language = language;
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("id", getId())
			.append("language", getLanguage())
			.toString();
	}

	public boolean equals(Object other)
	{
		if ( !(other instanceof CustomerVendorDescriptionPK) ) return false;
		CustomerVendorDescriptionPK castOther = (CustomerVendorDescriptionPK) other;
		return new EqualsBuilder()
			.append(this.getId(), castOther.getId())
			.append(this.getLanguage(), castOther.getLanguage())
			.isEquals();
	}

	/**
	 * Appends the same fields in the same order as equals. A field added to one must be added to
	 * the other.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getId())
			.append(getLanguage())
			.toHashCode();
	}
}
