/*
 * Holds a currency code, an exchange rate defaulting to one, a display symbol and an untyped Set
 * of exchange rate records. Identity is the currency string alone for equals, hashCode, toString
 * and uniqueStr. A new instance has an empty currency string, so two unset currencies compare
 * equal.
 */
package com.obriren.bb2.common;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CurrencyVO extends VO implements java.io.Serializable {
	
	public final static String ORDER_BY_CURRENCY = "cu.currency";
	
	private String currency = "";
	private BigDecimal exchange = BigDecimal.ONE;
	private String symbol = "";
	/**
	 * Starts as an empty HashSet; CopyUtil copies it into a new HashSet and deep-copies any
	 * elements whose class is in the common or po packages.
	 */
	private Set exchangeRate =  new HashSet();
	
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	
	public String getCurrency() {
		return this.currency;
	}
	
	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}
	
	public BigDecimal getExchange() {
		return this.exchange;
	}
	
	public String toString() {
		return new ToStringBuilder(this).append("currency", getCurrency())
				.toString();
	}

	public boolean equals(Object other) {
		// Null or another type returns false; otherwise only the currency strings are compared.
		if ( (other == null ) || !(other instanceof CurrencyVO) ) return false;
		CurrencyVO castOther = (CurrencyVO) other;
		return new EqualsBuilder().append(this.getCurrency(),
				castOther.getCurrency()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getCurrency()).toHashCode();
	}

	public String uniqueStr() {
		return this.getClass().getName() + "#" + getCurrency();
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public Set getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(Set exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	
}
