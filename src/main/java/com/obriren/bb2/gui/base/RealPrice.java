/*
 * Holds a unit cost and a percentage discount and computes the discounted unit price, rounded
 * half-up to four decimals. For example, 20 with discount 15 gives 20 × 0.85 = 17.0000. A missing
 * cost or discount yields zero.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;

import java.math.BigDecimal;

public class RealPrice {
	BigDecimal costPerUnit;
	BigDecimal discount;
	
	public RealPrice(BigDecimal costPerUnit, BigDecimal discount) {
		this.costPerUnit = costPerUnit;
		this.discount = discount;
	}
	public BigDecimal getValue() {
		if (costPerUnit == null || discount == null) {
			return BigDecimal.ZERO;
		}
		return costPerUnit.multiply(new BigDecimal(100).subtract(discount)
				.divide(new BigDecimal(100))).setScale(4, BigDecimal.ROUND_HALF_UP);
	}

	@Override
	public String toString() {
		return ClientUtil.getNumberString(getValue());
	}
}
