/*
 * Serializable statement line holding an AP number, a date, our PO number, the vendor's invoice
 * reference and three amounts. It only stores values, with no equals, hashCode or derived totals,
 * so balanceDue is whatever the caller sets, not totalDue minus amountPaid.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the vendor statement list.
 */
public class VendorStatementListResult implements Serializable {

	private String apNumber = "";
	/**
	 * The only field that starts null; text fields start empty and amounts at zero.
	 */
	private Date date;
	private String ourPoNumber = "";
	private BigDecimal totalDue = BigDecimal.ZERO;
	private BigDecimal amountPaid = BigDecimal.ZERO;
	private BigDecimal balanceDue = BigDecimal.ZERO;
	private String vendorInvoice = "";

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getOurPoNumber() {
		return ourPoNumber;
	}

	public void setOurPoNumber(String ourPoNumber) {
		this.ourPoNumber = ourPoNumber;
	}

	public BigDecimal getTotalDue() {
		return totalDue;
	}

	public void setTotalDue(BigDecimal totalDue) {
		this.totalDue = totalDue;
	}

	public BigDecimal getAmountPaid() {
		return amountPaid;
	}

	public void setAmountPaid(BigDecimal amountPaid) {
		this.amountPaid = amountPaid;
	}

	public BigDecimal getBalanceDue() {
		return balanceDue;
	}

	public void setBalanceDue(BigDecimal balanceDue) {
		this.balanceDue = balanceDue;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}
}
