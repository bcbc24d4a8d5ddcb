/*
 * Holds a currency code and two parallel groups of totals, one under AR names and one under AP
 * names. Each group has a current balance, a PaseDue balance, a 12-month order amount, a
 * payment-due amount and a day count. It defines no equals or hashCode, so two instances are equal
 * only when they are the same object.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class CustomerVendorAddressTotalInfo implements Serializable {

	private String currency = "";
	/**
	 * The money fields start at BigDecimal.ZERO and are stored as given. No field here is computed
	 * from another, so the two groups can be filled independently.
	 */
	private BigDecimal ARCurrentBalance = BigDecimal.ZERO;
	private BigDecimal ARPaseDueBalance = BigDecimal.ZERO;
	private BigDecimal ARSalesOrder12Months = BigDecimal.ZERO;
	private BigDecimal ARPaymentDue = BigDecimal.ZERO;
	/**
	 * The day counts are primitive ints and read 0 until set.
	 */
	private int ARPaymentDueDays;
	private BigDecimal APCurrentBalance = BigDecimal.ZERO;
	private BigDecimal APPaseDueBalance = BigDecimal.ZERO;
	private BigDecimal APPurchaseOrder12Months = BigDecimal.ZERO;
	private BigDecimal APPaymentDue = BigDecimal.ZERO;
	private int APPaymentDueDays;

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * Because the name starts with two capitals, JavaBeans introspection keeps the property name
	 * as ARCurrentBalance rather than lowering its first letter. Property-name lookups must use
	 * that exact case.
	 */
	public BigDecimal getARCurrentBalance() {
		return ARCurrentBalance;
	}

	public void setARCurrentBalance(BigDecimal ARCurrentBalance) {
		this.ARCurrentBalance = ARCurrentBalance;
	}

	public BigDecimal getARPaseDueBalance() {
		return ARPaseDueBalance;
	}

	public void setARPaseDueBalance(BigDecimal ARPaseDueBalance) {
		this.ARPaseDueBalance = ARPaseDueBalance;
	}

	public BigDecimal getARSalesOrder12Months() {
		return ARSalesOrder12Months;
	}

	public void setARSalesOrder12Months(BigDecimal ARSalesOrder12Months) {
		this.ARSalesOrder12Months = ARSalesOrder12Months;
	}

	public BigDecimal getARPaymentDue() {
		return ARPaymentDue;
	}

	public void setARPaymentDue(BigDecimal ARPaymentDue) {
		this.ARPaymentDue = ARPaymentDue;
	}

	public int getARPaymentDueDays() {
		return ARPaymentDueDays;
	}

	public void setARPaymentDueDays(int ARPaymentDueDays) {
		this.ARPaymentDueDays = ARPaymentDueDays;
	}

	public BigDecimal getAPCurrentBalance() {
		return APCurrentBalance;
	}

	public void setAPCurrentBalance(BigDecimal APCurrentBalance) {
		this.APCurrentBalance = APCurrentBalance;
	}

	public BigDecimal getAPPaseDueBalance() {
		return APPaseDueBalance;
	}

	public void setAPPaseDueBalance(BigDecimal APPaseDueBalance) {
		this.APPaseDueBalance = APPaseDueBalance;
	}

	public BigDecimal getAPPurchaseOrder12Months() {
		return APPurchaseOrder12Months;
	}

	public void setAPPurchaseOrder12Months(BigDecimal APPurchaseOrder12Months) {
		this.APPurchaseOrder12Months = APPurchaseOrder12Months;
	}

	public BigDecimal getAPPaymentDue() {
		return APPaymentDue;
	}

	public void setAPPaymentDue(BigDecimal APPaymentDue) {
		this.APPaymentDue = APPaymentDue;
	}

	public int getAPPaymentDueDays() {
		return APPaymentDueDays;
	}

	public void setAPPaymentDueDays(int APPaymentDueDays) {
		this.APPaymentDueDays = APPaymentDueDays;
	}
}
