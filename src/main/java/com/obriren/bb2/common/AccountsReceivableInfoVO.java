/*
 * Holds a summary of one receivable invoice: customer id, ship-to and bill-to, order, shipper and
 * invoice numbers, currency, dates and money totals. Strings start as empty strings, amounts as
 * BigDecimal.ZERO and the three Date fields as null; setters store what they receive and getters
 * return it unchanged. equals and hashCode depend only on invoiceNumber, so the other fields never
 * affect set membership or map lookup.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of accounts receivable info; identity is invoiceNumber alone.
 */
public class AccountsReceivableInfoVO extends VO implements Serializable {

	private String customerId = "";
	private String shipTo = "";
	private String billTo = "";
	private String salesOrderNumber = "";
	private String shipperNumber = "";
	/**
	 * invoiceNumber starts empty, so every instance whose number is unset compares equal to every
	 * other such instance; set it before adding the object to a HashSet or using it as a map key,
	 * and do not change it afterwards.
	 */
	private String invoiceNumber = "";
	private String currency = "";
	private String status = "";
	/**
	 * paydate stays null until set, so formatting or comparing it first needs a null check.
	 */
	private Date paydate;
	/**
	 * Amounts start at BigDecimal.ZERO, so a caller summing amountDue over three invoices where
	 * only one holds 125.00 gets 0 + 125.00 + 0 = 125.00 rather than a NullPointerException.
	 */
	private BigDecimal amountDue = BigDecimal.ZERO;
	private BigDecimal grandTotal = BigDecimal.ZERO;
	private BigDecimal margin = BigDecimal.ZERO;
	/**
	 * invoicedDate and dateInvoiced are separate fields; setting one leaves the other untouched,
	 * so a caller reading one gets nothing from the other.
	 */
	private Date invoicedDate;
	private String reldoc = "";
	private String creditAccount = "";
	private String companyUnitId = "";
	private String changeOrder = "";
	private String customerPoNumber = "";
	private String invoiceComments = "";
	private String salesman = "";
	private Date dateInvoiced;
	private String tracking = "";
	/**
	 * exchange defaults to zero, so dividing by it before it is set throws ArithmeticException,
	 * and multiplying by it yields zero.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	/**
	 * The sub, tax, freight and open totals are independent fields; nothing here adds subNetTotal,
	 * taxTotal and freightTotal into grandTotal.
	 */
	private BigDecimal subUnitTotal = BigDecimal.ZERO;
	private BigDecimal arShip = BigDecimal.ZERO;
	private BigDecimal arOpen = BigDecimal.ZERO;
	private BigDecimal subDiscountTotal = BigDecimal.ZERO;
	private BigDecimal subNetTotal = BigDecimal.ZERO;
	private BigDecimal taxTotal = BigDecimal.ZERO;
	private BigDecimal freightTotal = BigDecimal.ZERO;
	/**
	 * paid and amountDue are stored separately; changing one does not change the other.
	 */
	private BigDecimal paid = BigDecimal.ZERO;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getShipTo() {
		return shipTo;
	}

	public void setShipTo(String shipTo) {
		this.shipTo = shipTo;
	}

	public String getBillTo() {
		return billTo;
	}

	public void setBillTo(String billTo) {
		this.billTo = billTo;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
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

	/**
	 * Returns the stored Date object, which is mutable, so a caller's setTime on it alters this
	 * invoice's paydate.
	 */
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

	public BigDecimal getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(BigDecimal grandTotal) {
		this.grandTotal = grandTotal;
	}

	public BigDecimal getMargin() {
		return margin;
	}

	public void setMargin(BigDecimal margin) {
		this.margin = margin;
	}

	public Date getInvoicedDate() {
		return invoicedDate;
	}

	public void setInvoicedDate(Date invoicedDate) {
		this.invoicedDate = invoicedDate;
	}

	public String getReldoc() {
		return reldoc;
	}

	public void setReldoc(String reldoc) {
		this.reldoc = reldoc;
	}

	public String getCreditAccount() {
		return creditAccount;
	}

	public void setCreditAccount(String creditAccount) {
		this.creditAccount = creditAccount;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getCustomerPoNumber() {
		return customerPoNumber;
	}

	public void setCustomerPoNumber(String customerPoNumber) {
		this.customerPoNumber = customerPoNumber;
	}

	public String getInvoiceComments() {
		return invoiceComments;
	}

	public void setInvoiceComments(String invoiceComments) {
		this.invoiceComments = invoiceComments;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public Date getDateInvoiced() {
		return dateInvoiced;
	}

	public void setDateInvoiced(Date dateInvoiced) {
		this.dateInvoiced = dateInvoiced;
	}

	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public BigDecimal getSubUnitTotal() {
		return subUnitTotal;
	}

	public void setSubUnitTotal(BigDecimal subUnitTotal) {
		this.subUnitTotal = subUnitTotal;
	}

	public BigDecimal getArShip() {
		return arShip;
	}

	public void setArShip(BigDecimal arShip) {
		this.arShip = arShip;
	}

	public BigDecimal getArOpen() {
		return arOpen;
	}

	public void setArOpen(BigDecimal arOpen) {
		this.arOpen = arOpen;
	}

	public BigDecimal getSubDiscountTotal() {
		return subDiscountTotal;
	}

	public void setSubDiscountTotal(BigDecimal subDiscountTotal) {
		this.subDiscountTotal = subDiscountTotal;
	}

	public BigDecimal getSubNetTotal() {
		return subNetTotal;
	}

	public void setSubNetTotal(BigDecimal subNetTotal) {
		this.subNetTotal = subNetTotal;
	}

	public BigDecimal getTaxTotal() {
		return taxTotal;
	}

	public void setTaxTotal(BigDecimal taxTotal) {
		this.taxTotal = taxTotal;
	}

	public BigDecimal getFreightTotal() {
		return freightTotal;
	}

	public void setFreightTotal(BigDecimal freightTotal) {
		this.freightTotal = freightTotal;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	/**
	 * instanceof lets a subclass instance equal a plain one with the same invoiceNumber; amounts
	 * and dates are ignored, so two snapshots of one invoice with different totals are equal.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountsReceivableInfoVO))
			return false;
		AccountsReceivableInfoVO castOther = (AccountsReceivableInfoVO) other;
		return new EqualsBuilder()
			.append(getInvoiceNumber(), castOther.getInvoiceNumber())
			.isEquals();
	}

	/**
	 * Hashes invoiceNumber alone so equal objects share a hash, as HashSet and HashMap require.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getInvoiceNumber())
			.toHashCode();
	}
}
