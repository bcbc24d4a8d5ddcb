package com.obriren.bb2.common2;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The figures of one payable, invoice or prepayment (its type and number, status, total, amount due
 * and exchange rate) that the debit and credit alarm checks its ledger entries against.
 */
public class AccountDebitCreditAgent implements Serializable {

	/**
	 * Every field starts as an empty string or zero, so a fresh agent never returns null. The
	 * setters store whatever they are given, null included.
	 */
	private String status = "";
	/**
	 * BigDecimal.ZERO has scale 0, so compare totals with compareTo: equals treats 0 and 0.00 as
	 * different.
	 */
	private BigDecimal total = BigDecimal.ZERO;
	private BigDecimal exchange = BigDecimal.ZERO;
	private BigDecimal due = BigDecimal.ZERO;
	private String orderType = "";
	private String orderNumber = "";

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public BigDecimal getDue() {
		return due;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
}
