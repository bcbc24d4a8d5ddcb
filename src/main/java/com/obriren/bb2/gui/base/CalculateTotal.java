/*
 * Computes a line item's grand total in the constructor from the quantity, price, discount-percent
 * and tax-rate arguments, rounding each money step half-up to 2 decimals.
 */
package com.obriren.bb2.gui.base;

import java.math.BigDecimal;

public class CalculateTotal {
	public static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

	private BigDecimal itemGrandTotal;

	public CalculateTotal(BigDecimal txtQty, BigDecimal txtPrice, BigDecimal txtDiscount, BigDecimal txtDiscountTotal, BigDecimal txtNetPrice, BigDecimal txtExtPrice, BigDecimal txtTaxRate, BigDecimal txtTaxTotal, BigDecimal txtItemGrandTotal) {
		// Percentages become fractions; dividing by 100 always terminates, so divide without a
		// scale does not throw here, though a null argument does.
		BigDecimal discount = txtDiscount.divide(HUNDRED);
		BigDecimal taxRate = txtTaxRate.divide(HUNDRED);
		// Rounded half-up, at 2 decimals.
		BigDecimal subTotal = txtQty.multiply(txtPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal discountTotal = subTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal extPrice = subTotal.subtract(discountTotal);
		BigDecimal taxTotal = extPrice.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
		itemGrandTotal = extPrice.add(taxTotal);
	}

	public BigDecimal getItemGrandTotal() {
		return itemGrandTotal;
	}
}
