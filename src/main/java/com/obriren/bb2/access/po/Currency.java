/*
 * Holds one currency record: the currency field, a symbol, a BigDecimal exchange value, the text
 * fields gaAp and gaAr, and a set named exchangeRate. equals and hashCode read only the currency
 * field, so records with the same currency are interchangeable as set members and map keys.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent currency, identified by currency; PVFactory copies it to and from common.CurrencyVO
 * by property name.
 */
public class Currency extends PO implements Serializable {

	/**
	 * Raw Set, so element types are not checked; the getter hands back this live set, so callers
	 * adding to it change this object directly.
	 */
	private Set exchangeRate = new HashSet();
	private String gaAp = "";
	private String gaAr = "";
	private String currency = "";
	/**
	 * Starts at BigDecimal.ZERO rather than null, so arithmetic on a new instance needs no null
	 * check until a setter stores null.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	private String symbol = "";

	public Set getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(Set exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public String getGaAp() {
		return gaAp;
	}

	public void setGaAp(String gaAp) {
		this.gaAp = gaAp;
	}

	public String getGaAr() {
		return gaAr;
	}

	public void setGaAr(String gaAr) {
		this.gaAr = gaAr;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof Currency))
			return false;
		Currency castOther = (Currency) other;
		return new EqualsBuilder()
			.append(getCurrency(), castOther.getCurrency())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getCurrency())
			.toHashCode();
	}
}
