/*
 * Pairs a trimmed identifier with a free-text description. Equality, hash code and natural
 * ordering all use only the identifier, so entries with the same identifier but different
 * descriptions collapse in sets and sort together. toString joins both values with a space.
 */
package com.obriren.bb2.common;

import org.apache.commons.lang.builder.CompareToBuilder;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class BB2DoubleString implements java.io.Serializable,Comparable
{
	public BB2DoubleString()
	{
		
	}
	
	public BB2DoubleString(String identifier,String description)
	{
		// Trimming here and in setIdentifier means that " A1 " and "A1" are equal. A null
		// identifier throws NullPointerException from trim.
		this.identifier=identifier.trim();
		this.description=description;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier.trim();
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getIdentifier() {
		return identifier;
	}

	public String getDescription() {
		return description;
	}

	private String identifier = "";
	private String description = "";

	public String toString()
	{
		return this.getIdentifier() + " " + this.getDescription();
	}

	public boolean equals(Object other)
	{
		if (!(other instanceof BB2DoubleString))
		{
			return false;
		}
		BB2DoubleString castOther = (BB2DoubleString) other;
		return new EqualsBuilder().append(this.getIdentifier(),castOther.getIdentifier()).isEquals();
	}

	public int hashCode()
	{
		return new HashCodeBuilder().append(this.getIdentifier()).toHashCode();
	}

	/**
	 * Any argument that is not a BB2DoubleString, null included, sorts as greater than this one,
	 * because the method returns -1. Otherwise the two objects are ordered by their identifiers
	 * alone.
	 */
	@Override
	public int compareTo(Object o)
	{
		if (!(o instanceof BB2DoubleString))
		{
			return -1;
		}
		BB2DoubleString other = (BB2DoubleString) o;
		return new CompareToBuilder().append(this.getIdentifier(),
				other.getIdentifier()).toComparison();
	}

}
