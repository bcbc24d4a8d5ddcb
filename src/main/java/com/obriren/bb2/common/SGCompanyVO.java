/*
 * Holds the company record, made of its composite key and the internal sales mail-to text, with
 * identity taken from the key alone. equals, hashCode, toString and uniqueStr all read getPk, so
 * two records with the same key but different mail-to values count as equal.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The company record of the catalog site; identity is the key.
 */
public class SGCompanyVO extends VO implements Serializable
{
	/**
	 * Null until setPk is called, and it must stay unchanged while the record is in a hash-based
	 * collection, because hashCode is derived from it.
	 */
	private SGCompanyPK pk;
	private String internalSalesMailto = "";

	public SGCompanyPK getPk()
	{
		return pk;
	}

	public void setPk(SGCompanyPK pk)
	{
		this.pk = pk;
	}

	public String getInternalSalesMailto()
	{
		return internalSalesMailto;
	}

	public void setInternalSalesMailto(String internalSalesMailto)
	{
		this.internalSalesMailto = internalSalesMailto;
	}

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
		if ( !(other instanceof SGCompanyVO) ) return false;
		SGCompanyVO castOther = (SGCompanyVO) other;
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
