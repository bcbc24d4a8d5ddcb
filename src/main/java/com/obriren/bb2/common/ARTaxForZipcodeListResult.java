/*
 * Serializable bean for one row of the tax-by-zipcode listing, pairing a zipcode, currency and
 * customer with an acount value and a tax total; it holds data only.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the AR tax for zipcode list.
 */
public class ARTaxForZipcodeListResult implements Serializable {

	private String zipcode = "";
	/**
	 * A boxed zero by default, so an unset row still unboxes without a NullPointerException.
	 */
	private Integer acount = new Integer(0);
	/**
	 * A zero default means sums taken over rows never meet a null total unless a setter stores
	 * one.
	 */
	private BigDecimal totaltax = BigDecimal.ZERO;
	private String currency = "";
	private String customerId = "";
	private String customerName = "";

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public Integer getAcount() {
		return acount;
	}

	public void setAcount(Integer acount) {
		this.acount = acount;
	}

	public BigDecimal getTotaltax() {
		return totaltax;
	}

	public void setTotaltax(BigDecimal totaltax) {
		this.totaltax = totaltax;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
}
