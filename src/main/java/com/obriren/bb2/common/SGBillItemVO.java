/*
 * Holds one bill item: a key object plus quantity, part number and part type. Equality, hashing,
 * text form and uniqueStr all come from the key alone, so two items with the same key but
 * different quantities compare equal and count as one entry in a set or map.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A catalog bill item; identity is the key.
 */
public class SGBillItemVO extends VO implements Serializable
{
	/**
	 * Null until setPk is called, and EqualsBuilder treats two null keys as equal, so every
	 * key-less item equals every other key-less item.
	 */
	private SGBillItemPK pk;
	/**
	 * Starts at BigDecimal zero rather than null, so a new item reads as quantity 0 until
	 * setItemQty is called.
	 */
	private BigDecimal itemQty = BigDecimal.ZERO;
	private String partNumber = "";
	private String partType = "";

	public SGBillItemPK getPk()
	{
		return pk;
	}

	public void setPk(SGBillItemPK pk)
	{
		this.pk = pk;
	}

	public BigDecimal getItemQty()
	{
		return itemQty;
	}

	public void setItemQty(BigDecimal itemQty)
	{
		this.itemQty = itemQty;
	}

	public String getPartNumber()
	{
		return partNumber;
	}

	public void setPartNumber(String partNumber)
	{
		this.partNumber = partNumber;
	}

	public String getPartType()
	{
		return partType;
	}

	public void setPartType(String partType)
	{
		this.partType = partType;
	}

	public String uniqueStr()
	{
		// Built from the class name, "#" and the key's toString, so an item with no key gives a
		// text ending in "#null".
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
		if ( !(other instanceof SGBillItemVO) ) return false;
		SGBillItemVO castOther = (SGBillItemVO) other;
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
