package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AccountsReceivableInfo extends PO implements Serializable {

	private String invoiceNumber = "";
	private String customerId = "";
	private String currency = "";
	private String status = "";
	private Date paydate;
	private BigDecimal amountDue = BigDecimal.ZERO;

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getPaydate() {
		return paydate;
	}

	public void setPaydate(Date paydate) {
		this.paydate = paydate;
	}

	public BigDecimal getAmountDue() {
		return amountDue;
	}

	public void setAmountDue(BigDecimal amountDue) {
		this.amountDue = amountDue;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("invoiceNumber", getInvoiceNumber())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof AccountsReceivableInfo)) return false;
		AccountsReceivableInfo castOther = (AccountsReceivableInfo) other;
		return new EqualsBuilder()
			.append(this.getInvoiceNumber(), castOther.getInvoiceNumber())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getInvoiceNumber())
			.toHashCode();
	}
}
