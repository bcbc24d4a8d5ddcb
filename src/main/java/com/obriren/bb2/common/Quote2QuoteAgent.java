/*
 * Carries bill-to, customer, ship-to and quote number identifiers as plain strings. Each starts
 * empty and becomes null only if a setter is given null. No equals or hashCode is defined, so two
 * agents holding the same values are still different objects in sets and maps.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class Quote2QuoteAgent implements Serializable
{
	private String billToId = "";
	private String customerId = "";
	private String shipToId = "";
	private String quoteNumber = "";

	public Quote2QuoteAgent() {}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getQuoteNumber() {
		return quoteNumber;
	}

	public void setQuoteNumber(String quoteNumber) {
		this.quoteNumber = quoteNumber;
	}
}
