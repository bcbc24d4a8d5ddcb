/*
 * Mutable bean carrying two parallel price pairs, a cpi-prefixed list price and discount and a
 * quote-prefixed list price and discount. Alongside them are a currency, an exchange amount, a
 * customer id, a description, part number, type and source strings, a mfgPartNumbers set and a
 * highlight flag. Nothing here computes one amount from another; each getter returns what its
 * setter last stored. There is no equals or hashCode, so instances compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Set;

public class CPItemFromQuoteResult implements Serializable
{
	private String cpiCurrency = "";
	/**
	 * BigDecimal fields start at ZERO rather than null, so arithmetic on a value never set does
	 * not throw. A setter given null replaces the zero, and later arithmetic on it would then
	 * throw NullPointerException.
	 */
	private BigDecimal cpiDiscount = BigDecimal.ZERO;
	private BigDecimal cpiListPrice = BigDecimal.ZERO;
	private String customerID = "";
	private String description = "";
	private BigDecimal exchange = BigDecimal.ZERO;
	/**
	 * mfgPartNumbers has no initializer and stays null until set. It is a raw Set kept by
	 * reference, not copied, so changes made to it elsewhere show up here.
	 */
	private Set mfgPartNumbers;
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private BigDecimal quoteDiscount = BigDecimal.ZERO;
	private BigDecimal quoteListPrice = BigDecimal.ZERO;
	private boolean highlight;

	/**
	 * The only constructor, so every instance starts with the field initializers: "" strings, ZERO
	 * amounts, a null set and highlight false.
	 */
	public CPItemFromQuoteResult() {}

	public String getCpiCurrency() {
		return cpiCurrency;
	}

	public void setCpiCurrency(String cpiCurrency) {
		this.cpiCurrency = cpiCurrency;
	}

	public BigDecimal getCpiDiscount() {
		return cpiDiscount;
	}

	public void setCpiDiscount(BigDecimal cpiDiscount) {
		this.cpiDiscount = cpiDiscount;
	}

	public BigDecimal getCpiListPrice() {
		return cpiListPrice;
	}

	public void setCpiListPrice(BigDecimal cpiListPrice) {
		this.cpiListPrice = cpiListPrice;
	}

	public String getCustomerID() {
		return customerID;
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public Set getMfgPartNumbers() {
		return mfgPartNumbers;
	}

	public void setMfgPartNumbers(Set mfgPartNumbers) {
		this.mfgPartNumbers = mfgPartNumbers;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public BigDecimal getQuoteDiscount() {
		return quoteDiscount;
	}

	public void setQuoteDiscount(BigDecimal quoteDiscount) {
		this.quoteDiscount = quoteDiscount;
	}

	public BigDecimal getQuoteListPrice() {
		return quoteListPrice;
	}

	public void setQuoteListPrice(BigDecimal quoteListPrice) {
		this.quoteListPrice = quoteListPrice;
	}

	public boolean isHighlight() {
		return highlight;
	}

	public void setHighlight(boolean highlight) {
		this.highlight = highlight;
	}
}
