/*
 * Holds one row of the AP tax-by-zipcode list: a zipcode, a count, vendor id and name, a tax total
 * and a currency, each only stored and returned. Every field starts non-null, with strings empty,
 * totaltax at zero and acount at an Integer of 0.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the AP tax for zipcode list.
 */
public class APTaxForZipcodeListResult implements Serializable {

	private String zipcode = "";
	/**
	 * acount is a boxed Integer, so setAcount accepts null and getAcount can then return null.
	 */
	private Integer acount = new Integer(0);
	private String vendorId = "";
	private String vendorName = "";
	private BigDecimal totaltax = BigDecimal.ZERO;
	private String currency = "";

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

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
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
}
