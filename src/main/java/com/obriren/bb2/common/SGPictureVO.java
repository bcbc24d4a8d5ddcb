/*
 * Serializable value object whose only field is a picture key. uniqueStr, toString, equals and
 * hashCode all derive from that key.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A picture of a catalog part; identity is the key.
 */
public class SGPictureVO extends VO implements Serializable
{
	private SGPicturePK pk;

	public SGPicturePK getPk()
	{
		return pk;
	}

	public void setPk(SGPicturePK pk)
	{
		this.pk = pk;
	}

	/**
	 * Example: a key whose toString is K gives "com.obriren.bb2.common.SGPictureVO#K", and an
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

	public boolean equals(Object other)
	{
		if ( !(other instanceof SGPictureVO) ) return false;
		SGPictureVO castOther = (SGPictureVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes only the key, consistent with equals. Two objects with null keys are equal and share
	 * a hash code.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
