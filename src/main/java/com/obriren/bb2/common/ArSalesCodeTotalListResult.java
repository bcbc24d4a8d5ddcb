/*
 * Holds one row of the AR sales code total list: a sales code with its name, address, employee and
 * commission rate, and the sub, discount, net, tax, freight, grand and commission totals for that
 * row. It has the sales-code fields of ArCommissionListResult but no invoice, order or date
 * fields, and like it stores every value as given.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the AR sales code total list.
 */
public class ArSalesCodeTotalListResult implements Serializable {

	/**
	 * Strings start empty and amounts at BigDecimal.ZERO, so an unfilled row reads as zero rather
	 * than null until a setter is passed null.
	 */
	private String salesCodeId = "";
	private String salesCodeName = "";
	private String addressId = "";
	private String addressName = "";
	private String employeeId = "";
	/**
	 * Kept beside commissionTotal but not used to compute it; nothing here multiplies a rate by a
	 * total.
	 */
	private BigDecimal commissionRate = BigDecimal.ZERO;
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal discountTotal = BigDecimal.ZERO;
	private BigDecimal netTotal = BigDecimal.ZERO;
	private BigDecimal taxTotal = BigDecimal.ZERO;
	private BigDecimal freightTotal = BigDecimal.ZERO;
	private BigDecimal grandTotal = BigDecimal.ZERO;
	/**
	 * Set by whoever builds the row; no method sums the other totals into it or into grandTotal.
	 */
	private BigDecimal commissionTotal = BigDecimal.ZERO;

	public String getSalesCodeId() {
		return salesCodeId;
	}

	public void setSalesCodeId(String salesCodeId) {
		this.salesCodeId = salesCodeId;
	}

	public String getSalesCodeName() {
		return salesCodeName;
	}

	public void setSalesCodeName(String salesCodeName) {
		this.salesCodeName = salesCodeName;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getAddressName() {
		return addressName;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public BigDecimal getCommissionRate() {
		return commissionRate;
	}

	public void setCommissionRate(BigDecimal commissionRate) {
		this.commissionRate = commissionRate;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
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

	public BigDecimal getTaxTotal() {
		return taxTotal;
	}

	public void setTaxTotal(BigDecimal taxTotal) {
		this.taxTotal = taxTotal;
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

	public BigDecimal getCommissionTotal() {
		return commissionTotal;
	}

	public void setCommissionTotal(BigDecimal commissionTotal) {
		this.commissionTotal = commissionTotal;
	}
}
