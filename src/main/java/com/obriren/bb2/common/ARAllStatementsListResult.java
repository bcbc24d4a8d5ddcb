/*
 * Serializable bean holding one customer's amount paid, balance due and total due in one currency,
 * along with name and email, set and read only through plain accessors. Money fields start at zero
 * and strings empty.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Open receivable totals of one customer in one currency, filled by alias from the AR statement query.
 */
public class ARAllStatementsListResult implements Serializable
{
	private BigDecimal amountPaid = BigDecimal.ZERO;
	/**
	 * The field and its accessors are spelled balenceDue, so any alias or property name that fills
	 * it must use that spelling, unlike balanceDue in the prepay statement row.
	 */
	private BigDecimal balenceDue = BigDecimal.ZERO;
	private String currency = "";
	private String customerId = "";
	private String customerName = "";
	private String email = "";
	/**
	 * totalDue is not derived here from amountPaid and balenceDue.
	 */
	private BigDecimal totalDue = BigDecimal.ZERO;

	public BigDecimal getAmountPaid()
	{
		return amountPaid;
	}

	public void setAmountPaid(BigDecimal amountPaid)
	{
		this.amountPaid = amountPaid;
	}

	public BigDecimal getBalenceDue()
	{
		return balenceDue;
	}

	public void setBalenceDue(BigDecimal balenceDue)
	{
		this.balenceDue = balenceDue;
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

	public BigDecimal getTotalDue()
	{
		return totalDue;
	}

	public void setTotalDue(BigDecimal totalDue)
	{
		this.totalDue = totalDue;
	}
}
