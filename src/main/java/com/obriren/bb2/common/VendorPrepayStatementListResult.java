/*
 * Serializable holder for a prepay item key, the required date, our PO number and three amounts.
 * It has no equals or hashCode, so rows compare by reference; the amounts start at zero, and
 * nothing here keeps balanceDue equal to totalDue minus amountPaid.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the vendor prepay statement list, filled by alias from the query.
 */
public class VendorPrepayStatementListResult implements Serializable {

	private ApPrepayItemPK pk;
	/**
	 * Null until set, unlike the text and amount fields, which start empty or at zero.
	 */
	private Date dateRequired;
	private String ourPoNumber = "";
	private BigDecimal totalDue = BigDecimal.ZERO;
	private BigDecimal amountPaid = BigDecimal.ZERO;
	private BigDecimal balanceDue = BigDecimal.ZERO;

	public ApPrepayItemPK getPk() {
		return pk;
	}

	public void setPk(ApPrepayItemPK pk) {
		this.pk = pk;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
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
}
