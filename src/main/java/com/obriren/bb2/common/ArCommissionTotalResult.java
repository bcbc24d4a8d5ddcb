/*
 * Carries the AR commission totals from server to client as a serializable bean: one currency with
 * freight, grand, discount, net, sub, tax and commission totals. Each value is stored and returned
 * as set; no method adds, checks or relates them.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The AR commission total, as the server works it out for the client.
 */
public class ArCommissionTotalResult implements Serializable {

	/**
	 * Currency starts empty and every amount at BigDecimal.ZERO, so a total that is built but
	 * never filled reads as zero in no currency rather than null; a setter given null replaces
	 * that default.
	 */
	private String currency = "";
	private BigDecimal freightTotal = BigDecimal.ZERO;
	private BigDecimal grandTotal = BigDecimal.ZERO;
	private BigDecimal discountTotal = BigDecimal.ZERO;
	private BigDecimal netTotal = BigDecimal.ZERO;
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal taxTotal = BigDecimal.ZERO;
	/**
	 * Unlike ArCommissionListResult, which keeps a rate beside its total, this holds only the
	 * commission sum.
	 */
	private BigDecimal commissionTotal = BigDecimal.ZERO;

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getFreightTotal() {
		return freightTotal;
	}

	public void setFreightTotal(BigDecimal freightTotal) {
		this.freightTotal = freightTotal;
	}

	public BigDecimal getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(BigDecimal grandTotal) {
		this.grandTotal = grandTotal;
	}

	public BigDecimal getDiscountTotal() {
		return discountTotal;
	}

	public void setDiscountTotal(BigDecimal discountTotal) {
		this.discountTotal = discountTotal;
	}

	public BigDecimal getNetTotal() {
		return netTotal;
	}

	public void setNetTotal(BigDecimal netTotal) {
		this.netTotal = netTotal;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getTaxTotal() {
		return taxTotal;
	}

	public void setTaxTotal(BigDecimal taxTotal) {
		this.taxTotal = taxTotal;
	}

	public BigDecimal getCommissionTotal() {
		return commissionTotal;
	}

	public void setCommissionTotal(BigDecimal commissionTotal) {
		this.commissionTotal = commissionTotal;
	}
}
