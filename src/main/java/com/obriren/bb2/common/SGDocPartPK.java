package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of the documents of a catalog part: part number and language.
 * Text fields default to "", so default-built keys compare equal; equals and hashCode use every field.
 */
public class SGDocPartPK implements Serializable
{
	/**
	 * Both fields drive equals and hashCode, so a key changed after it is stored in a hash set or
	 * map can no longer be found there.
	 */
	private String partNumber = "";
	private String language = "";

	public String getPartNumber()
	{
		return partNumber;
	}

	public void setPartNumber(String partNumber)
	{
		this.partNumber = partNumber;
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
			.append("partNumber", getPartNumber())
			.append("language", getLanguage())
			.toString();
	}

	/**
	 * A null or non-key argument fails the type test and gives false; fields compare
	 * case-sensitively, and a null field matches only null.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof SGDocPartPK) ) return false;
		SGDocPartPK castOther = (SGDocPartPK) other;
		return new EqualsBuilder()
			.append(this.getPartNumber(), castOther.getPartNumber())
			.append(this.getLanguage(), castOther.getLanguage())
			.isEquals();
	}

	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getPartNumber())
			.append(getLanguage())
			.toHashCode();
	}
}
