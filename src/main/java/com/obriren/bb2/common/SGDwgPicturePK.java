package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a drawing picture of a catalog part.
 * Text fields default to "", so default-built keys compare equal; equals and hashCode use every field.
 */
public class SGDwgPicturePK implements Serializable
{
	/**
	 * The only key field: it alone drives equals and hashCode, so changing it on a stored key
	 * loses the entry in a hash collection.
	 */
	private String partNumber = "";

	public String getPartNumber()
	{
		return partNumber;
	}

	public void setPartNumber(String partNumber)
	{
		this.partNumber = partNumber;
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("partNumber", getPartNumber())
			.toString();
	}

	public boolean equals(Object other)
	{
		// An SGPicturePK with the same part number never matches, since the type test requires
		// this class.
		if ( !(other instanceof SGDwgPicturePK) ) return false;
		SGDwgPicturePK castOther = (SGDwgPicturePK) other;
		return new EqualsBuilder()
			.append(this.getPartNumber(), castOther.getPartNumber())
			.isEquals();
	}

	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getPartNumber())
			.toHashCode();
	}
}
