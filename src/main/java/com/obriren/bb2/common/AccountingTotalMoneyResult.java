/*
 * Carries one currency code and eleven money totals between layers as a plain serializable bean
 * with no logic beyond getters and setters. Each total starts at BigDecimal.ZERO and the currency
 * starts as an empty string, so a field that was never set reads as zero or empty instead of null.
 * No total is computed from another here. Grand total, amount due, paid and the rest hold whatever
 * the caller sets, and nothing checks that they agree.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The accounting total money, as the server works it out for the client, filled by alias from the
 * query.
 */
public class AccountingTotalMoneyResult implements Serializable {

	private String currency = "";
	/**
	 * The zero defaults let callers add or compare totals without a null check. If a setter is
	 * given null, it replaces the default, and later BigDecimal arithmetic on that field throws
	 * NullPointerException.
	 */
	private BigDecimal totalNet = BigDecimal.ZERO;
	private BigDecimal discountTotal = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	private BigDecimal grandTotal = BigDecimal.ZERO;
	private BigDecimal unitTotal = BigDecimal.ZERO;
	private BigDecimal freightTotal = BigDecimal.ZERO;
	private BigDecimal totalPaid = BigDecimal.ZERO;
	/**
	 * Set independently of totalPaid and grandTotal. For example, a grandTotal of 100 and a
	 * totalPaid of 40 do not make this 60 unless the caller sets it.
	 */
	private BigDecimal amountDue = BigDecimal.ZERO;
	private BigDecimal subNetTotal = BigDecimal.ZERO;
	private BigDecimal openTotal = BigDecimal.ZERO;
	private BigDecimal shipTotal = BigDecimal.ZERO;

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getTotalNet() {
		return totalNet;
	}

	public void setTotalNet(BigDecimal totalNet) {
		this.totalNet = totalNet;
	}

	public BigDecimal getDiscountTotal() {
		return discountTotal;
	}

	public void setDiscountTotal(BigDecimal discountTotal) {
		this.discountTotal = discountTotal;
	}

	public BigDecimal getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(BigDecimal totalTax) {
		this.totalTax = totalTax;
	}

	public BigDecimal getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(BigDecimal grandTotal) {
		this.grandTotal = grandTotal;
	}

	public BigDecimal getUnitTotal() {
		return unitTotal;
	}

	public void setUnitTotal(BigDecimal unitTotal) {
		this.unitTotal = unitTotal;
	}

	public BigDecimal getFreightTotal() {
		return freightTotal;
	}

	public void setFreightTotal(BigDecimal freightTotal) {
		this.freightTotal = freightTotal;
	}

	public BigDecimal getTotalPaid() {
		return totalPaid;
	}

	public void setTotalPaid(BigDecimal totalPaid) {
		this.totalPaid = totalPaid;
	}

	public BigDecimal getAmountDue() {
		return amountDue;
	}

	public void setAmountDue(BigDecimal amountDue) {
		this.amountDue = amountDue;
	}

	public BigDecimal getSubNetTotal() {
		return subNetTotal;
	}

	public void setSubNetTotal(BigDecimal subNetTotal) {
		this.subNetTotal = subNetTotal;
	}

	public BigDecimal getOpenTotal() {
		return openTotal;
	}

	public void setOpenTotal(BigDecimal openTotal) {
		this.openTotal = openTotal;
	}

	public BigDecimal getShipTotal() {
		return shipTotal;
	}

	public void setShipTotal(BigDecimal shipTotal) {
		this.shipTotal = shipTotal;
	}
}
