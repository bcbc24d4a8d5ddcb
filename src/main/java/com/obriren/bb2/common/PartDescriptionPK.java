/*
 * Composite key for a part description, used by PartDescriptionVO, made of a part number, a part
 * type and a language code, each with a getter and setter.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a part description in one language: part number, part type and language code.
 * Text fields default to "", so default-built keys compare equal; equals and hashCode use every field.
 */
public class PartDescriptionPK implements Serializable
{
	private String partNumber = "";
	private String partType = "";
	private String languageCode = "";

	public PartDescriptionPK() {}

	/**
	 * Takes number, type, then language code, and stores null arguments as given.
	 */
	public PartDescriptionPK(String partNumber, String partType, String languageCode)
	{
		this.partNumber = partNumber;
		this.partType = partType;
		this.languageCode = languageCode;
	}

	public String getPartNumber()
	{
		return partNumber;
	}

	public void setPartNumber(String partNumber)
	{
		this.partNumber = partNumber;
	}

	public String getPartType()
	{
		return partType;
	}

	public void setPartType(String partType)
	{
		this.partType = partType;
	}

	public String getLanguageCode()
	{
		return languageCode;
	}

	public void setLanguageCode(String languageCode)
	{
		this.languageCode = languageCode;
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("partNumber", getPartNumber())
			.append("partType", getPartType())
			.append("languageCode", getLanguageCode())
			.toString();
	}

	public boolean equals(Object other)
	{
		// Returns true for the same instance before any fields are compared.
		if (this == other)
			return true;
		if (!(other instanceof PartDescriptionPK))
			return false;
		PartDescriptionPK castOther = (PartDescriptionPK) other;
		// All three fields must match, so (P1, T, en) and (P1, T, de) are different keys; the
		// comparison goes through the getters, so a subclass override of them is honoured.
		return new EqualsBuilder()
			.append(this.getPartNumber(), castOther.getPartNumber())
			.append(this.getPartType(), castOther.getPartType())
			.append(this.getLanguageCode(), castOther.getLanguageCode())
			.isEquals();
	}

	public int hashCode()
	{
		// Mirrors equals field for field and in the same order, so equal keys hash alike; changing
		// a field while the key sits in a hash-based collection loses it there.
		return new HashCodeBuilder()
			.append(getPartNumber())
			.append(getPartType())
			.append(getLanguageCode())
			.toHashCode();
	}
}
