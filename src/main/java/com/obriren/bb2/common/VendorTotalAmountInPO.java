/*
 * Serializable per-vendor summary of purchase order amounts: subtotal, discount, tax, grand total,
 * received and open, each a BigDecimal starting at zero. Nothing here computes one total from
 * another, so grandTotal and totalOpen hold only what a caller sets. It has no equals or hashCode,
 * so summaries compare by reference.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class VendorTotalAmountInPO implements Serializable {

	/**
	 * Together with name, identifies which vendor the totals belong to; both start as empty
	 * strings.
	 */
	private String vendorId = "";
	private String name = "";
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal totalDiscount = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	private BigDecimal grandTotal = BigDecimal.ZERO;
	private BigDecimal totalReceived = BigDecimal.ZERO;
	private BigDecimal totalOpen = BigDecimal.ZERO;

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getTotalDiscount() {
		return totalDiscount;
	}

	public void setTotalDiscount(BigDecimal totalDiscount) {
		this.totalDiscount = totalDiscount;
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

	public BigDecimal getTotalReceived() {
		return totalReceived;
	}

	public void setTotalReceived(BigDecimal totalReceived) {
		this.totalReceived = totalReceived;
	}

	public BigDecimal getTotalOpen() {
		return totalOpen;
	}

	public void setTotalOpen(BigDecimal totalOpen) {
		this.totalOpen = totalOpen;
	}
}
