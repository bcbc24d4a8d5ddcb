/*
 * Composite key of quote number, quote item number and a Byte ii, compared field by field with
 * Commons Lang builders so that two keys are equal exactly when all three parts are equal.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class QuoteItemManufacturerPK implements Serializable
{
	private String quoteNumber = "";
	private String quoteItemNumber = "";
	/**
	 * Byte range is -128 to 127; it starts null, and a null ii matches only another null.
	 */
	private Byte ii;

	public QuoteItemManufacturerPK() {}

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

	public Byte getIi() {
		return ii;
	}

	public void setIi(Byte ii) {
		this.ii = ii;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("quoteNumber", quoteNumber)
			.append("quoteItemNumber", quoteItemNumber)
			.append("ii", ii)
			.toString();
	}

	/**
	 * Strings are compared with String.equals, exact and case-sensitive, so item numbers 1 and 01
	 * make different keys.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof QuoteItemManufacturerPK) ) return false;
		QuoteItemManufacturerPK castOther = (QuoteItemManufacturerPK) other;
		return new EqualsBuilder()
			.append(this.quoteNumber, castOther.quoteNumber)
			.append(this.quoteItemNumber, castOther.quoteItemNumber)
			.append(this.ii, castOther.ii)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(quoteNumber)
			.append(quoteItemNumber)
			.append(ii)
			.toHashCode();
	}
}
