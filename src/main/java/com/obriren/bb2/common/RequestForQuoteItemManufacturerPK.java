/*
 * Composite key for a manufacturer entry of a request-for-quote item: the quote number, the item
 * number and a Byte index ii. equals, hashCode and toString all use the three parts, through
 * null-safe commons-lang builders. The key works in a map or set only while its parts are not
 * changed after insertion.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RequestForQuoteItemManufacturerPK implements Serializable {

	private String requestForQuoteNumber = "";
	private String requestForQuoteItemNumber = "";
	/**
	 * Boxed Byte that starts null, so a new key differs from one whose ii has been set even when
	 * both numbers match; a set value lies in the range -128 to 127.
	 */
	private Byte ii;

	/**
	 * Leaves both numbers empty and ii null; the parts are filled in through the setters.
	 */
	public RequestForQuoteItemManufacturerPK() {
	}

	public String getRequestForQuoteNumber() {
		return requestForQuoteNumber;
	}

	public void setRequestForQuoteNumber(String requestForQuoteNumber) {
		this.requestForQuoteNumber = requestForQuoteNumber;
	}

	public String getRequestForQuoteItemNumber() {
		return requestForQuoteItemNumber;
	}

	public void setRequestForQuoteItemNumber(String requestForQuoteItemNumber) {
		this.requestForQuoteItemNumber = requestForQuoteItemNumber;
	}

	public Byte getIi() {
		return ii;
	}

	public void setIi(Byte ii) {
		this.ii = ii;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("requestForQuoteNumber", getRequestForQuoteNumber())
			.append("requestForQuoteItemNumber", getRequestForQuoteItemNumber())
			.append("ii", getIi())
			.toString();
	}

	public boolean equals(Object other) {
		// Returns false for null, because instanceof is false for null.
		if (!(other instanceof RequestForQuoteItemManufacturerPK)) return false;
		RequestForQuoteItemManufacturerPK castOther = (RequestForQuoteItemManufacturerPK) other;
		return new EqualsBuilder()
			.append(this.getRequestForQuoteNumber(), castOther.getRequestForQuoteNumber())
			.append(this.getRequestForQuoteItemNumber(), castOther.getRequestForQuoteItemNumber())
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * Hashes the same three parts that equals compares, so equal keys get equal hash codes.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getRequestForQuoteNumber())
			.append(getRequestForQuoteItemNumber())
			.append(getIi())
			.toHashCode();
	}
}
