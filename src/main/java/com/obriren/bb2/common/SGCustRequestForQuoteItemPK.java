package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Key of a customer request for quote item: request number and item number.
 * Text fields default to "", so default-built keys compare equal; equals and hashCode use every field.
 */
public class SGCustRequestForQuoteItemPK implements Serializable
{
	/**
	 * Both parts are text, so they compare as strings: "1" and "01" make different keys.
	 */
	private String crfqNumber = "";
	private String crfqItemNumber = "";

	public String getCrfqNumber()
	{
		return crfqNumber;
	}

	public void setCrfqNumber(String crfqNumber)
	{
		this.crfqNumber = crfqNumber;
	}

	public String getCrfqItemNumber()
	{
		return crfqItemNumber;
	}

	public void setCrfqItemNumber(String crfqItemNumber)
	{
		this.crfqItemNumber = crfqItemNumber;
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("crfqNumber", getCrfqNumber())
			.append("crfqItemNumber", getCrfqItemNumber())
			.toString();
	}

	/**
	 * equals and hashCode must use the same fields. The hash value also depends on the order the
	 * fields are appended, so keep both lists in step.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof SGCustRequestForQuoteItemPK) ) return false;
		SGCustRequestForQuoteItemPK castOther = (SGCustRequestForQuoteItemPK) other;
		return new EqualsBuilder()
			.append(this.getCrfqNumber(), castOther.getCrfqNumber())
			.append(this.getCrfqItemNumber(), castOther.getCrfqItemNumber())
			.isEquals();
	}

	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getCrfqNumber())
			.append(getCrfqItemNumber())
			.toHashCode();
	}
}
