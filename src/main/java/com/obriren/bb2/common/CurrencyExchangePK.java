/*
 * Composite key of a currency exchange entry, made of the currency and a month-year string. Both
 * parts start as the empty string and together decide equality, hash code and text form.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The key of currency exchange: currency, monthYear.
 */
public class CurrencyExchangePK implements Serializable {

	/**
	 * Neither part is checked or parsed; the month-year is kept as whatever text the caller sets.
	 */
	private String currency = "";
	private String monthYear = "";

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getMonthYear() {
		return monthYear;
	}

	public void setMonthYear(String monthYear) {
		this.monthYear = monthYear;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("currency", getCurrency())
			.append("monthYear", getMonthYear())
			.toString();
	}

	public boolean equals(Object other) {
		// Returns at once for the same instance, before any field is compared.
		if (this == other)
			return true;
		if (!(other instanceof CurrencyExchangePK))
			return false;
		CurrencyExchangePK castOther = (CurrencyExchangePK) other;
		// Reads both parts through the getters rather than the fields, so a subclass that
		// overrides a getter changes what counts as equal.
		return new EqualsBuilder()
			.append(getCurrency(), castOther.getCurrency())
			.append(getMonthYear(), castOther.getMonthYear())
			.isEquals();
	}

	/**
	 * Built from the same two getters as equals, so equal keys hash alike.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getCurrency())
			.append(getMonthYear())
			.toHashCode();
	}
}
