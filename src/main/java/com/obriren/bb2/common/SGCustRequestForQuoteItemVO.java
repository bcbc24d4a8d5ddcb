/*
 * Holds one item of a customer request for quote (key, part number, part type and quantity) with
 * equals, hashCode, toString and uniqueStr driven only by the key. Quantity and part fields play
 * no part in identity, so adding to a set an item with the same key but another quantity leaves
 * the first one in place.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * An item of a customer request for quote; identity is the key.
 */
public class SGCustRequestForQuoteItemVO extends VO implements Serializable
{
	/**
	 * Null until setPk is called, and with no key equals matches any other key-less item.
	 */
	private SGCustRequestForQuoteItemPK pk;
	private String partNumber = "";
	private String partType = "";
	/**
	 * Defaults to zero, so a new item reports 0 rather than null unless setQty(null) is called.
	 */
	private BigDecimal qty = BigDecimal.ZERO;

	public SGCustRequestForQuoteItemPK getPk()
	{
		return pk;
	}

	public void setPk(SGCustRequestForQuoteItemPK pk)
	{
		this.pk = pk;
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

	public BigDecimal getQty()
	{
		return qty;
	}

	public void setQty(BigDecimal qty)
	{
		this.qty = qty;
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
		if ( !(other instanceof SGCustRequestForQuoteItemVO) ) return false;
		SGCustRequestForQuoteItemVO castOther = (SGCustRequestForQuoteItemVO) other;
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
