/*
 * Value object pairing a composite key with four document text fields. Equality, hash code,
 * toString and uniqueStr read only the key, so two objects with equal keys count as the same
 * record even when their texts differ.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The documents of a catalog part in one language; identity is the key.
 */
public class SGDocPartVO extends VO implements Serializable
{
	private SGDocPartPK pk;
	/**
	 * The document texts start as empty strings rather than null, so a new object can be read
	 * without null checks. The setters store whatever they are given, null included.
	 */
	private String techSheet = "";
	private String overview = "";
	private String troubleshooting = "";
	private String manual = "";

	public SGDocPartPK getPk()
	{
		return pk;
	}

	public void setPk(SGDocPartPK pk)
	{
		this.pk = pk;
	}

	public String getTechSheet()
	{
		return techSheet;
	}

	public void setTechSheet(String techSheet)
	{
		this.techSheet = techSheet;
	}

	public String getOverview()
	{
		return overview;
	}

	public void setOverview(String overview)
	{
		this.overview = overview;
	}

	public String getTroubleshooting()
	{
		return troubleshooting;
	}

	public void setTroubleshooting(String troubleshooting)
	{
		this.troubleshooting = troubleshooting;
	}

	public String getManual()
	{
		return manual;
	}

	public void setManual(String manual)
	{
		this.manual = manual;
	}

	/**
	 * Joins the class name and the key's toString with "#", so keys that print alike in different
	 * value object classes still give different strings. An unset key yields the suffix "null".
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
	 * Compares keys only, through EqualsBuilder, which treats two null keys as equal. Any object
	 * not of this class, null included, is unequal.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof SGDocPartVO) ) return false;
		SGDocPartVO castOther = (SGDocPartVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes the key alone, matching equals, so equal objects share a hash code.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
