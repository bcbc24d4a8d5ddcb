/*
 * Two-part key of quote number and quote item number with value equality and hashing built by
 * Commons Lang builders.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class QuoteItemPK implements Serializable
{
	private String quoteNumber = "";
	private String quoteItemNumber = "";

	public QuoteItemPK() {}

	/**
	 * Stores the arguments as given, including null, which replaces the initial values.
	 */
	public QuoteItemPK(String quoteNumber, String quoteItemNumber)
	{
		this.quoteNumber = quoteNumber;
		this.quoteItemNumber = quoteItemNumber;
	}

	public String getQuoteNumber() {
		return quoteNumber;
	}

	public void setQuoteNumber(String quoteNumber) {
		this.quoteNumber = quoteNumber;
	}

	public String getQuoteItemNumber() {
		return quoteItemNumber;
	}

	public void setQuoteItemNumber(String quoteItemNumber) {
		this.quoteItemNumber = quoteItemNumber;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("quoteNumber", quoteNumber)
			.append("quoteItemNumber", quoteItemNumber)
			.toString();
	}

	/**
	 * new QuoteItemPK("Q100", "2") equals another built from the same two strings but not one
	 * built from ("Q100", "02"), since each part goes through String.equals.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof QuoteItemPK) ) return false;
		QuoteItemPK castOther = (QuoteItemPK) other;
		return new EqualsBuilder()
			.append(this.quoteNumber, castOther.quoteNumber)
			.append(this.quoteItemNumber, castOther.quoteItemNumber)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(quoteNumber)
			.append(quoteItemNumber)
			.toHashCode();
	}
}
