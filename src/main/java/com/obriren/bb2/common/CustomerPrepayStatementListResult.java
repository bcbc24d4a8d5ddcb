/*
 * Carries one prepay statement row: a key of type ArPrepayItemPK, the required date, the sales
 * order and customer PO, and three amounts. It has no equals or hashCode, so rows compare by
 * object identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the customer prepay statement list, filled by alias from the query.
 */
public class CustomerPrepayStatementListResult implements Serializable {

	private ArPrepayItemPK pk;
	private Date dateRequired;
	private String salesOrder = "";
	private String customerPO = "";
	/**
	 * Amounts start at BigDecimal.ZERO rather than null, so sums over rows with unset amounts
	 * still work.
	 */
	private BigDecimal totalDue = BigDecimal.ZERO;
	private BigDecimal amountPaid = BigDecimal.ZERO;
	/**
	 * Held as given. No setter derives it from totalDue and amountPaid, so it differs from their
	 * difference whenever the source sets it that way.
	 */
	private BigDecimal balanceDue = BigDecimal.ZERO;

	public ArPrepayItemPK getPk() {
		return pk;
	}

	public void setPk(ArPrepayItemPK pk) {
		this.pk = pk;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public String getSalesOrder() {
		return salesOrder;
	}

	public void setSalesOrder(String salesOrder) {
		this.salesOrder = salesOrder;
	}

	public String getCustomerPO() {
		return customerPO;
	}

	public void setCustomerPO(String customerPO) {
		this.customerPO = customerPO;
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
