/*
 * Holds one row of the AP audit list as a serializable bean of amounts, identifiers, two dates and
 * two flags, read and written only through its getters and setters. Amounts start at
 * BigDecimal.ZERO and strings at an empty string, so a fresh row reads as zeros and blanks, while
 * the dates start null and the boolean flags false. No method computes or checks anything. Each
 * setter stores the value it is given, null included, so the defaults hold only until something
 * overwrites them.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the AP audit list.
 */
public class APAuditListResult implements Serializable {

	/**
	 * Both isAlarmValue and getAlarmValue return this same field, so either accessor name sees the
	 * same flag.
	 */
	private boolean alarmValue;
	private String status = "";
	/**
	 * totalE and totalI start at zero, and nothing here relates them to apTotal or to each other.
	 */
	private BigDecimal totalE = BigDecimal.ZERO;
	private BigDecimal totalI = BigDecimal.ZERO;
	private boolean paybyVendorInvoiceTotal;
	private BigDecimal apTotal = BigDecimal.ZERO;
	private BigDecimal vendorTotal = BigDecimal.ZERO;
	private BigDecimal apNet = BigDecimal.ZERO;
	/**
	 * calcNet is stored as given beside apNet; this class neither computes it nor compares the
	 * two.
	 */
	private BigDecimal calcNet = BigDecimal.ZERO;
	private BigDecimal apFreight = BigDecimal.ZERO;
	private BigDecimal apTax = BigDecimal.ZERO;
	private BigDecimal exchange = BigDecimal.ZERO;
	private BigDecimal apPaid = BigDecimal.ZERO;
	private BigDecimal apDue = BigDecimal.ZERO;
	private String apNumber = "";
	private String currency = "";
	private String vendorID = "";
	/**
	 * Unlike the other non-boolean fields, both transaction dates start null, so readers must
	 * handle a row whose dates were never set.
	 */
	private Date transactionEDate;
	private Date transactionIDate;

	public boolean isAlarmValue() {
		return alarmValue;
	}

	public void setAlarmValue(boolean alarmValue) {
		this.alarmValue = alarmValue;
	}

	/**
	 * A second reader of alarmValue, returning the same value as isAlarmValue.
	 */
	public boolean getAlarmValue() {
		return alarmValue;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getTotalE() {
		return totalE;
	}

	public void setTotalE(BigDecimal totalE) {
		this.totalE = totalE;
	}

	public BigDecimal getTotalI() {
		return totalI;
	}

	public void setTotalI(BigDecimal totalI) {
		this.totalI = totalI;
	}

	public boolean isPaybyVendorInvoiceTotal() {
		return paybyVendorInvoiceTotal;
	}

	public void setPaybyVendorInvoiceTotal(boolean paybyVendorInvoiceTotal) {
		this.paybyVendorInvoiceTotal = paybyVendorInvoiceTotal;
	}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	public BigDecimal getVendorTotal() {
		return vendorTotal;
	}

	public void setVendorTotal(BigDecimal vendorTotal) {
		this.vendorTotal = vendorTotal;
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public BigDecimal getCalcNet() {
		return calcNet;
	}

	public void setCalcNet(BigDecimal calcNet) {
		this.calcNet = calcNet;
	}

	public BigDecimal getApFreight() {
		return apFreight;
	}

	public void setApFreight(BigDecimal apFreight) {
		this.apFreight = apFreight;
	}

	public BigDecimal getApTax() {
		return apTax;
	}

	public void setApTax(BigDecimal apTax) {
		this.apTax = apTax;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public BigDecimal getApPaid() {
		return apPaid;
	}

	public void setApPaid(BigDecimal apPaid) {
		this.apPaid = apPaid;
	}

	public BigDecimal getApDue() {
		return apDue;
	}

	public void setApDue(BigDecimal apDue) {
		this.apDue = apDue;
	}

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getVendorID() {
		return vendorID;
	}

	public void setVendorID(String vendorID) {
		this.vendorID = vendorID;
	}

	public Date getTransactionEDate() {
		return transactionEDate;
	}

	public void setTransactionEDate(Date transactionEDate) {
		this.transactionEDate = transactionEDate;
	}

	public Date getTransactionIDate() {
		return transactionIDate;
	}

	public void setTransactionIDate(Date transactionIDate) {
		this.transactionIDate = transactionIDate;
	}
}
