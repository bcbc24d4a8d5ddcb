/*
 * Serializable bean holding one customer's prepayment amount paid, total applied, total due and
 * balance due in one currency, plus name and email. Money fields start at zero and strings empty,
 * and the accessors only store and return.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Open prepayment totals of one customer in one currency, filled by alias from the prepay statement query.
 */
public class ARPrepayAllStatementsListResult implements Serializable
{
	private BigDecimal amountPaid = BigDecimal.ZERO;
	/**
	 * Spelled balanceDue here, unlike balenceDue in ARAllStatementsListResult, so code that
	 * handles both rows cannot use one property name for this field.
	 */
	private BigDecimal balanceDue = BigDecimal.ZERO;
	private String currency = "";
	private String customerId = "";
	private String customerName = "";
	private String email = "";
	/**
	 * totalApply has no counterpart in the plain AR statement row, and nothing here subtracts it
	 * from totalDue or amountPaid.
	 */
	private BigDecimal totalApply = BigDecimal.ZERO;
	private BigDecimal totalDue = BigDecimal.ZERO;

	public BigDecimal getAmountPaid()
	{
		return amountPaid;
	}

	public void setAmountPaid(BigDecimal amountPaid)
	{
		this.amountPaid = amountPaid;
	}

	public BigDecimal getBalanceDue()
	{
		return balanceDue;
	}

	public void setBalanceDue(BigDecimal balanceDue)
	{
		this.balanceDue = balanceDue;
	}

	public String getCurrency()
	{
		return currency;
	}

	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	public String getCustomerId()
	{
		return customerId;
	}

	public void setCustomerId(String customerId)
	{
		this.customerId = customerId;
	}

	public String getCustomerName()
	{
		return customerName;
	}

	public void setCustomerName(String customerName)
	{
		this.customerName = customerName;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public BigDecimal getTotalApply()
	{
		return totalApply;
	}

	public void setTotalApply(BigDecimal totalApply)
	{
		this.totalApply = totalApply;
	}

	public BigDecimal getTotalDue()
	{
		return totalDue;
	}

	public void setTotalDue(BigDecimal totalDue)
	{
		this.totalDue = totalDue;
	}
}
