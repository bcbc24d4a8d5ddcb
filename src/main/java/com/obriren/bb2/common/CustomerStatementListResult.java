/*
 * Holds one invoice line of a customer statement: invoice number, two dates, the customer's
 * purchase order, a sales order and three money amounts, each read and set on its own.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the customer statement list.
 */
public class CustomerStatementListResult implements Serializable {

	private String invoiceNumber = "";
	/**
	 * Both dates read null until set.
	 */
	private Date dateInvoiced;
	private Date date;
	private String customerPo = "";
	/**
	 * The amounts start at BigDecimal.ZERO and are never derived from each other. With totalDue
	 * 100.00 and amountPaid 40.00 set, balanceDue still reads 0 until a caller sets it to 60.00.
	 */
	private BigDecimal totalDue = BigDecimal.ZERO;
	private BigDecimal amountPaid = BigDecimal.ZERO;
	private BigDecimal balanceDue = BigDecimal.ZERO;
	/**
	 * Like the other strings, it starts empty, not null.
	 */
	private String salesOrder = "";

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public Date getDateInvoiced() {
		return dateInvoiced;
	}

	public void setDateInvoiced(Date dateInvoiced) {
		this.dateInvoiced = dateInvoiced;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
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

	public String getSalesOrder() {
		return salesOrder;
	}

	public void setSalesOrder(String salesOrder) {
		this.salesOrder = salesOrder;
	}
}
