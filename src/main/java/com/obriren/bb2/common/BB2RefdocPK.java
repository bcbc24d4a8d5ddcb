/*
 * Serves as a value key for a link between two order items: two instances holding the same four
 * texts are interchangeable as keys in hash sets and maps.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a reference document link: the from order and item and the to order and item.
 * Text fields default to "", so default-built keys compare equal; equals and hashCode use every field.
 */
public class BB2RefdocPK implements Serializable
{
	private String forderNumber = "";
	private String fitemNumber = "";
	private String torderNumber = "";
	private String titemNumber = "";

	public BB2RefdocPK() {}

	/**
	 * Stores the arguments as given; a null here replaces the "" default, and EqualsBuilder and
	 * HashCodeBuilder accept null, treating two nulls as equal.
	 */
	public BB2RefdocPK(String forderNumber, String fitemNumber, String torderNumber, String titemNumber)
	{
		this.forderNumber = forderNumber;
		this.fitemNumber = fitemNumber;
		this.torderNumber = torderNumber;
		this.titemNumber = titemNumber;
	}

	public String getForderNumber()
	{
		return forderNumber;
	}

	/**
	 * Keys are mutable: changing any field after the key is in a hash collection changes its hash
	 * code, so the entry can no longer be found.
	 */
	public void setForderNumber(String forderNumber)
	{
		this.forderNumber = forderNumber;
	}

	public String getFitemNumber()
	{
		return fitemNumber;
	}

	public void setFitemNumber(String fitemNumber)
	{
		this.fitemNumber = fitemNumber;
	}

	public String getTorderNumber()
	{
		return torderNumber;
	}

	public void setTorderNumber(String torderNumber)
	{
		this.torderNumber = torderNumber;
	}

	public String getTitemNumber()
	{
		return titemNumber;
	}

	public void setTitemNumber(String titemNumber)
	{
		this.titemNumber = titemNumber;
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("forderNumber", getForderNumber())
			.append("fitemNumber", getFitemNumber())
			.append("torderNumber", getTorderNumber())
			.append("titemNumber", getTitemNumber())
			.toString();
	}

	public boolean equals(Object other)
	{
		// instanceof is false for null, so equals(null) returns false without a cast error.
		if ( !(other instanceof BB2RefdocPK) ) return false;
		BB2RefdocPK castOther = (BB2RefdocPK) other;
		return new EqualsBuilder()
			.append(this.getForderNumber(), castOther.getForderNumber())
			.append(this.getFitemNumber(), castOther.getFitemNumber())
			.append(this.getTorderNumber(), castOther.getTorderNumber())
			.append(this.getTitemNumber(), castOther.getTitemNumber())
			.isEquals();
	}

	public int hashCode()
	{
		// Built from the same four fields as equals, so keys that are equal always get equal hash
		// codes.
		return new HashCodeBuilder()
			.append(getForderNumber())
			.append(getFitemNumber())
			.append(getTorderNumber())
			.append(getTitemNumber())
			.toHashCode();
	}
}
