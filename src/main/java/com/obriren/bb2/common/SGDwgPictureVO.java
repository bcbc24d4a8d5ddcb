/*
 * Serializable value object whose single field is its key, so every member besides the accessors
 * derives from that key.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A drawing picture of a catalog part; identity is the key.
 */
public class SGDwgPictureVO extends VO implements Serializable
{
	private SGDwgPicturePK pk;

	public SGDwgPicturePK getPk()
	{
		return pk;
	}

	public void setPk(SGDwgPicturePK pk)
	{
		this.pk = pk;
	}

	/**
	 * Example: a key whose toString is K gives "com.obriren.bb2.common.SGDwgPictureVO#K", and an
	 * unset key gives the suffix "null".
	 */
	public String uniqueStr()
	{
		return getClass().getName() + "#" + getPk();
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Two objects with null keys compare equal, since EqualsBuilder treats a pair of nulls as
	 * equal.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof SGDwgPictureVO) ) return false;
		SGDwgPictureVO castOther = (SGDwgPictureVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
