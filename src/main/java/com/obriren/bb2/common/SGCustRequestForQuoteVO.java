/*
 * Holds a customer request for quote (number, comments, contact, customer id, quote number, e-mail
 * and an untyped item set) with identity resting on the request number alone. equals, hashCode,
 * toString and uniqueStr all read getCrfqNumber, so two requests with the same number compare
 * equal whatever their items or comments.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A customer request for quote with its items; identity is the request number.
 */
public class SGCustRequestForQuoteVO extends VO implements Serializable
{
	/**
	 * Starts as "", so every request built without a number equals every other such request and
	 * has the same hash code.
	 */
	private String crfqNumber = "";
	private String comments = "";
	private String contactName = "";
	private String custID = "";
	/**
	 * Raw Set with no default, so it is null until setItems is called, and its element type is not
	 * checked, so readers must cast each element.
	 */
	private Set items;
	private String quoteNumber = "";
	private String userEmail = "";

	public String getCrfqNumber()
	{
		return crfqNumber;
	}

	public void setCrfqNumber(String crfqNumber)
	{
		this.crfqNumber = crfqNumber;
	}

	public String getComments()
	{
		return comments;
	}

	public void setComments(String comments)
	{
		this.comments = comments;
	}

	public String getContactName()
	{
		return contactName;
	}

	public void setContactName(String contactName)
	{
		this.contactName = contactName;
	}

	public String getCustID()
	{
		return custID;
	}

	public void setCustID(String custID)
	{
		this.custID = custID;
	}

	public Set getItems()
	{
		return items;
	}

	public void setItems(Set items)
	{
		this.items = items;
	}

	public String getQuoteNumber()
	{
		return quoteNumber;
	}

	public void setQuoteNumber(String quoteNumber)
	{
		this.quoteNumber = quoteNumber;
	}

	public String getUserEmail()
	{
		return userEmail;
	}

	public void setUserEmail(String userEmail)
	{
		this.userEmail = userEmail;
	}

	/**
	 * Example: number "R1" gives the class name followed by "#R1".
	 */
	public String uniqueStr()
	{
		return getClass().getName() + "#" + getCrfqNumber();
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("crfqNumber", getCrfqNumber())
			.toString();
	}

	public boolean equals(Object other)
	{
		if ( !(other instanceof SGCustRequestForQuoteVO) ) return false;
		SGCustRequestForQuoteVO castOther = (SGCustRequestForQuoteVO) other;
		return new EqualsBuilder()
			.append(this.getCrfqNumber(), castOther.getCrfqNumber())
			.isEquals();
	}

	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getCrfqNumber())
			.toHashCode();
	}
}
