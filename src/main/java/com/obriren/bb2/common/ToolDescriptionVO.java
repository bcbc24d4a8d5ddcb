/*
 * Holds a tool's description text, status and version under a PartDescriptionPK key. equals,
 * hashCode, toString and uniqueStr all derive from that key alone.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A description of a tool in one language; identity is the key.
 */
public class ToolDescriptionVO extends VO implements Serializable
{
	private PartDescriptionPK pk;
	private String description = "";
	private String status = "";
	private Integer version;

	public PartDescriptionPK getPk()
	{
		return pk;
	}

	public void setPk(PartDescriptionPK pk)
	{
		this.pk = pk;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public Integer getVersion()
	{
		return version;
	}

	public void setVersion(Integer version)
	{
		this.version = version;
	}

	/**
	 * Joins the fully qualified class name, a '#' and the key's string form. For example, a key
	 * whose toString gives K1 yields "<qualified class name>#K1", and with no key set the result
	 * ends in "#null".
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
		// instanceof rejects null and other types. Two objects with null keys compare equal,
		// because EqualsBuilder treats two nulls as equal.
		if ( !(other instanceof ToolDescriptionVO) ) return false;
		ToolDescriptionVO castOther = (ToolDescriptionVO) other;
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
