/*
 * Serializable value object holding a single int identifier, from which uniqueStr, toString,
 * equals and hashCode are all computed.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A quote cart login record; identity is the identifier.
 */
public class SGQuoteLoginVO extends VO implements Serializable
{
	/**
	 * Starts at 0, so all new objects compare equal and share a hash code until their identifiers
	 * are set.
	 */
	private int identifier;

	public int getIdentifier()
	{
		return identifier;
	}

	public void setIdentifier(int identifier)
	{
		this.identifier = identifier;
	}

	/**
	 * Example: identifier 7 gives "com.obriren.bb2.common.SGQuoteLoginVO#7".
	 */
	public String uniqueStr()
	{
		return getClass().getName() + "#" + getIdentifier();
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("identifier", getIdentifier())
			.toString();
	}

	public boolean equals(Object other)
	{
		if ( !(other instanceof SGQuoteLoginVO) ) return false;
		SGQuoteLoginVO castOther = (SGQuoteLoginVO) other;
		return new EqualsBuilder()
			.append(this.getIdentifier(), castOther.getIdentifier())
			.isEquals();
	}

	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getIdentifier())
			.toHashCode();
	}
}
