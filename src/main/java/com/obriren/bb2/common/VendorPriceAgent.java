/*
 * Pairs a Money price with a BigDecimal discount; price stays null until set, while discount
 * starts at zero.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class VendorPriceAgent implements Serializable {

	private Money price;
	private BigDecimal discount = BigDecimal.ZERO;

	public Money getPrice() {
		return price;
	}

	public void setPrice(Money price) {
		this.price = price;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}
}
