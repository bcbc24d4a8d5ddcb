package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An amount of money in one currency. A new Money is zero in no currency.
 */
public class Money implements Serializable {

	private static final long serialVersionUID = 1L;

	private String currency = "";
	/**
	 * The value starts at zero, so a new Money can be added to without a null check.
	 */
	private BigDecimal value = BigDecimal.ZERO;

	public Money() {
	}

	/**
	 * Neither argument is checked. A null here replaces the "" and zero defaults.
	 */
	public Money(String currency, BigDecimal value) {
		this.currency = currency;
		this.value = value;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}
}
