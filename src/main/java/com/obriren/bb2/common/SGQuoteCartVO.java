/*
 * Serializable value object for one quote cart line: the user's e-mail, a part number and type,
 * and a quantity, identified by an int. uniqueStr, toString, equals and hashCode read only that
 * int. Lines with the same user and part but different identifiers are therefore distinct records.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A line of a quote cart; identity is the identifier.
 */
public class SGQuoteCartVO extends VO implements Serializable
{
	/**
	 * Primitive int starting at 0, so every line built but not yet given an identifier compares
	 * equal to every other such line. The name is spelled identifer in the field and its accessors
	 * alike.
	 */
	private int identifer;
	private String userEmail = "";
	private String partNumber = "";
	private String partType = "";
	private BigDecimal qty = BigDecimal.ZERO;

	public int getIdentifer()
	{
		return identifer;
	}

	public void setIdentifer(int identifer)
	{
		this.identifer = identifer;
	}

	public String getUserEmail()
	{
		return userEmail;
	}

	public void setUserEmail(String userEmail)
	{
		this.userEmail = userEmail;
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

	/**
	 * Example: identifer 15 gives "com.obriren.bb2.common.SGQuoteCartVO#15".
	 */
	public String uniqueStr()
	{
		return getClass().getName() + "#" + getIdentifer();
	}

	/**
	 * Prints only the identifier, so the e-mail, part and quantity are absent from this object's
	 * string form.
	 */
	public String toString()
	{
		return new ToStringBuilder(this)
			.append("identifer", getIdentifer())
			.toString();
	}

	public boolean equals(Object other)
	{
		if ( !(other instanceof SGQuoteCartVO) ) return false;
		SGQuoteCartVO castOther = (SGQuoteCartVO) other;
		return new EqualsBuilder()
			.append(this.getIdentifer(), castOther.getIdentifer())
			.isEquals();
	}

	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getIdentifer())
			.toHashCode();
	}
}
