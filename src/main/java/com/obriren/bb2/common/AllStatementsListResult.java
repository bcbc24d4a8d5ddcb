/*
 * Holds one customer's amounts in two parallel groups. The ar group has an amount paid,
 * arBalenceDue and a total due in arCurrency. The prepay group has an amount paid,
 * prepayBalenceDue, a total due and an apply amount in prepayCurrency. With the customer id, name
 * and email, the class only stores values; no sum or check links the amounts.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the all statements list.
 */
public class AllStatementsListResult implements Serializable {

	private String customerId = "";
	/**
	 * Currency of the three ar amounts only. The prepay amounts carry their own prepayCurrency, so
	 * the two groups may hold different currencies.
	 */
	private String arCurrency = "";
	/**
	 * Each money field starts at BigDecimal.ZERO rather than null, so an unfilled row can be
	 * summed with BigDecimal.add unless a setter has stored null.
	 */
	private BigDecimal arAmountPaid = BigDecimal.ZERO;
	private BigDecimal arBalenceDue = BigDecimal.ZERO;
	private BigDecimal arTotalDue = BigDecimal.ZERO;
	private String customerName = "";
	private String email = "";
	private BigDecimal prepayAmountPaid = BigDecimal.ZERO;
	private BigDecimal prepayBalenceDue = BigDecimal.ZERO;
	private BigDecimal prepayTotalDue = BigDecimal.ZERO;
	/**
	 * Belongs only to the prepay group, next to prepayAmountPaid, prepayBalenceDue and
	 * prepayTotalDue; the ar group has no matching field.
	 */
	private BigDecimal prepayApply = BigDecimal.ZERO;
	private String prepayCurrency = "";

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getArCurrency() {
		return arCurrency;
	}

	public void setArCurrency(String arCurrency) {
		this.arCurrency = arCurrency;
	}

	public BigDecimal getArAmountPaid() {
		return arAmountPaid;
	}

	public void setArAmountPaid(BigDecimal arAmountPaid) {
		this.arAmountPaid = arAmountPaid;
	}

	public BigDecimal getArBalenceDue() {
		return arBalenceDue;
	}

	public void setArBalenceDue(BigDecimal arBalenceDue) {
		this.arBalenceDue = arBalenceDue;
	}

	public BigDecimal getArTotalDue() {
		return arTotalDue;
	}

	public void setArTotalDue(BigDecimal arTotalDue) {
		this.arTotalDue = arTotalDue;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public BigDecimal getPrepayAmountPaid() {
		return prepayAmountPaid;
	}

	public void setPrepayAmountPaid(BigDecimal prepayAmountPaid) {
		this.prepayAmountPaid = prepayAmountPaid;
	}

	public BigDecimal getPrepayBalenceDue() {
		return prepayBalenceDue;
	}

	public void setPrepayBalenceDue(BigDecimal prepayBalenceDue) {
		this.prepayBalenceDue = prepayBalenceDue;
	}

	public BigDecimal getPrepayTotalDue() {
		return prepayTotalDue;
	}

	public void setPrepayTotalDue(BigDecimal prepayTotalDue) {
		this.prepayTotalDue = prepayTotalDue;
	}

	public BigDecimal getPrepayApply() {
		return prepayApply;
	}

	public void setPrepayApply(BigDecimal prepayApply) {
		this.prepayApply = prepayApply;
	}

	public String getPrepayCurrency() {
		return prepayCurrency;
	}

	public void setPrepayCurrency(String prepayCurrency) {
		this.prepayCurrency = prepayCurrency;
	}
}
