/*
 * Pairs a decimal quantity with an integer quantity and shows them as right-aligned HTML, one
 * above the other.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;

import java.math.BigDecimal;

public class BigDecimalAndInteger {
	private BigDecimal qty;
	private Integer qty2;
	private String text = "";

	public BigDecimalAndInteger(BigDecimal qty, Integer qty2) {
		this.qty = qty;
		this.qty2 = qty2;
		// The display text is built once here; setQty and setQty2 change the values but not this
		// text.
		text = new StringBuilder().append(ClientUtil.getNumberString(qty)).append("<br>").append(ClientUtil.getNumberString(qty2)).toString();
	}
	@Override
	public String toString() {
		// Each call prefixes the cached text with the HTML header.
		return new StringBuilder().append("<html><p align=right>").append(text).toString();
	}
	public BigDecimal getQty() {
		return qty;
	}
	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}
	public Integer getQty2() {
		return qty2;
	}
	public void setQty2(Integer qty2) {
		this.qty2 = qty2;
	}
}
