/*
 * Wraps an arbitrary payload object with an Integer ii. Equality, hashing, toString and uniqueStr
 * all depend on ii alone, never on the payload.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A record waiting in the import temporary table: its id and the value object it holds.
 */
public class ImportDataVO extends VO implements Serializable
{
	private Integer ii;
	/**
	 * Typed as Object, so a reader must cast it to the class it expects. It plays no part in
	 * equality.
	 */
	private Object data;

	public Integer getIi()
	{
		return ii;
	}

	public void setIi(Integer ii)
	{
		this.ii = ii;
	}

	public Object getData()
	{
		return data;
	}

	public void setData(Object data)
	{
		this.data = data;
	}

	/**
	 * Joins the runtime class name and ii with a hash sign. ii 7 gives
	 * "com.obriren.bb2.common.ImportDataVO#7", and an unset ii gives the text "null" after the
	 * sign.
	 */
	public String uniqueStr()
	{
		return getClass().getName() + "#" + getIi();
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}

	/**
	 * Two records with the same ii are equal even if their payloads differ, and two records with a
	 * null ii are also equal.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof ImportDataVO) ) return false;
		ImportDataVO castOther = (ImportDataVO) other;
		return new EqualsBuilder()
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
