/*
 * Composite key of one request-for-quote item: the quote number plus the item number, both
 * starting as empty strings. equals, hashCode and toString use both parts.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RequestForQuoteItemPK implements Serializable {

	private String requestForQuoteNumber = "";
	private String requestForQuoteItemNumber = "";

	/**
	 * Leaves both parts empty rather than null, so any two freshly built keys are equal until
	 * their numbers are set.
	 */
	public RequestForQuoteItemPK() {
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

	public String toString() {
		return new ToStringBuilder(this)
			.append("requestForQuoteNumber", getRequestForQuoteNumber())
			.append("requestForQuoteItemNumber", getRequestForQuoteItemNumber())
			.toString();
	}

	public boolean equals(Object other) {
		// Returns false for null or for any other type, because instanceof is false in both cases.
		if (!(other instanceof RequestForQuoteItemPK)) return false;
		RequestForQuoteItemPK castOther = (RequestForQuoteItemPK) other;
		return new EqualsBuilder()
			.append(this.getRequestForQuoteNumber(), castOther.getRequestForQuoteNumber())
			.append(this.getRequestForQuoteItemNumber(), castOther.getRequestForQuoteItemNumber())
			.isEquals();
	}

	/**
	 * Hashes the same two parts that equals compares, so keys with equal numbers land in the same
	 * bucket.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getRequestForQuoteNumber())
			.append(getRequestForQuoteItemNumber())
			.toHashCode();
	}
}
