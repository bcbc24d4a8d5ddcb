/*
 * Collects sales summary figures, amounts and counts by month and by fiscal year, as bean
 * properties with no calculation of its own: each value is set by a caller and read back
 * unchanged. Amounts start at BigDecimal.ZERO, but every count is an Integer that starts null. A
 * reader can therefore add to an amount on a new object but must null-check any count before
 * unboxing it.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Only the no-argument constructor exists, so instances are built empty and then filled one setter
 * at a time, in any order; no setter depends on another.
 */
public class SalesInfoCenterResult implements Serializable {

	/**
	 * The only currency value in the object; no amount field carries its own, so every amount is
	 * read against this one string, which starts empty.
	 */
	private String currency = "";
	/**
	 * Gross margin figures are stored as given; nothing here derives them from the invoice amounts
	 * beside them.
	 */
	private BigDecimal currentMonthInvoiceGrossMargin = BigDecimal.ZERO;
	private BigDecimal currentMonthInvoicedAccount = BigDecimal.ZERO;
	/**
	 * Null until set, unlike the BigDecimal fields around it; assigning it to an int before a
	 * setter runs throws NullPointerException on unboxing.
	 */
	private Integer currentMonthSalesItemCount;
	private BigDecimal currentMonthSalesOrderAccount = BigDecimal.ZERO;
	private Integer currentMonthSalesOrderCount;
	/**
	 * Starts at zero like the other amounts and has no matching count field.
	 */
	private BigDecimal dueOriginalPromiseSalesAccount = BigDecimal.ZERO;
	private BigDecimal eachMonthInvoiceAvgAccount = BigDecimal.ZERO;
	private BigDecimal eachMonthInvoiceAvgGrossMargin = BigDecimal.ZERO;
	/**
	 * An average held as an Integer, so any fraction must be rounded or dropped before it is set;
	 * an average of 12.6 items cannot be stored as 12.6.
	 */
	private Integer eachMonthSalesItemAvgCount;
	private BigDecimal eachMonthSalesOrderAvgAccount = BigDecimal.ZERO;
	private Integer eachMonthSalesOrderAvgCount;
	/**
	 * Fiscal-year totals are set independently of the monthly fields; nothing here checks that the
	 * months add up to the year.
	 */
	private BigDecimal fiscalYearInvoiceAccount = BigDecimal.ZERO;
	private BigDecimal fiscalYearInvoiceGrossMargin = BigDecimal.ZERO;
	private Integer fiscalYearSalesItemCount;
	private BigDecimal fiscalYearSalesOrderAccount = BigDecimal.ZERO;
	private Integer fiscalYearSalesOrderCount;
	/**
	 * The last fiscal year has invoice and sales amounts only, with no margin or count fields to
	 * match the current year's.
	 */
	private BigDecimal lastFiscalYearInvoiceAccount = BigDecimal.ZERO;
	private BigDecimal lastFiscalYearSalesAccount = BigDecimal.ZERO;
	private BigDecimal lastMonthInvoiceAccount = BigDecimal.ZERO;
	private BigDecimal lastMonthInvoiceGrossMargin = BigDecimal.ZERO;
	private Integer lastMonthSalesItemCount;
	private BigDecimal lastMonthSalesOrderAccount = BigDecimal.ZERO;
	private Integer lastMonthSalesOrderCount;
	/**
	 * Starts at zero and is not summed here from the monthly or yearly margins.
	 */
	private BigDecimal lastTwevMonthsTotalSalesGrossMargin = BigDecimal.ZERO;
	private BigDecimal openSalesAccount = BigDecimal.ZERO;
	private BigDecimal pastDueSalesAccount = BigDecimal.ZERO;
	/**
	 * Paired with pastDueSalesAccount only by name; a new object reports a zero amount next to a
	 * null count.
	 */
	private Integer pastDueSalesCount;
	/**
	 * Null until set, like every other Integer field in the class.
	 */
	private Integer salesCountWithPartOnHold;

	/**
	 * Leaves every field at its declared default: empty currency, zero amounts and null counts.
	 */
	public SalesInfoCenterResult() {}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getCurrentMonthInvoiceGrossMargin() {
		return currentMonthInvoiceGrossMargin;
	}

	/**
	 * Accepts null, after which the getter returns null instead of the zero default; the same
	 * holds for every BigDecimal setter here.
	 */
	public void setCurrentMonthInvoiceGrossMargin(BigDecimal currentMonthInvoiceGrossMargin) {
		this.currentMonthInvoiceGrossMargin = currentMonthInvoiceGrossMargin;
	}

	public BigDecimal getCurrentMonthInvoicedAccount() {
		return currentMonthInvoicedAccount;
	}

	public void setCurrentMonthInvoicedAccount(BigDecimal currentMonthInvoicedAccount) {
		this.currentMonthInvoicedAccount = currentMonthInvoicedAccount;
	}

	/**
	 * Returns the stored Integer as is, which is null until set.
	 */
	public Integer getCurrentMonthSalesItemCount() {
		return currentMonthSalesItemCount;
	}

	public void setCurrentMonthSalesItemCount(Integer currentMonthSalesItemCount) {
		this.currentMonthSalesItemCount = currentMonthSalesItemCount;
	}

	public BigDecimal getCurrentMonthSalesOrderAccount() {
		return currentMonthSalesOrderAccount;
	}

	public void setCurrentMonthSalesOrderAccount(BigDecimal currentMonthSalesOrderAccount) {
		this.currentMonthSalesOrderAccount = currentMonthSalesOrderAccount;
	}

	public Integer getCurrentMonthSalesOrderCount() {
		return currentMonthSalesOrderCount;
	}

	public void setCurrentMonthSalesOrderCount(Integer currentMonthSalesOrderCount) {
		this.currentMonthSalesOrderCount = currentMonthSalesOrderCount;
	}

	public BigDecimal getDueOriginalPromiseSalesAccount() {
		return dueOriginalPromiseSalesAccount;
	}

	public void setDueOriginalPromiseSalesAccount(BigDecimal dueOriginalPromiseSalesAccount) {
		this.dueOriginalPromiseSalesAccount = dueOriginalPromiseSalesAccount;
	}

	/**
	 * The average is stored, not derived: nothing here divides a total by a number of months, so
	 * it may disagree with the fiscal-year totals.
	 */
	public BigDecimal getEachMonthInvoiceAvgAccount() {
		return eachMonthInvoiceAvgAccount;
	}

	public void setEachMonthInvoiceAvgAccount(BigDecimal eachMonthInvoiceAvgAccount) {
		this.eachMonthInvoiceAvgAccount = eachMonthInvoiceAvgAccount;
	}

	public BigDecimal getEachMonthInvoiceAvgGrossMargin() {
		return eachMonthInvoiceAvgGrossMargin;
	}

	public void setEachMonthInvoiceAvgGrossMargin(BigDecimal eachMonthInvoiceAvgGrossMargin) {
		this.eachMonthInvoiceAvgGrossMargin = eachMonthInvoiceAvgGrossMargin;
	}

	public Integer getEachMonthSalesItemAvgCount() {
		return eachMonthSalesItemAvgCount;
	}

	public void setEachMonthSalesItemAvgCount(Integer eachMonthSalesItemAvgCount) {
		this.eachMonthSalesItemAvgCount = eachMonthSalesItemAvgCount;
	}

	public BigDecimal getEachMonthSalesOrderAvgAccount() {
		return eachMonthSalesOrderAvgAccount;
	}

	public void setEachMonthSalesOrderAvgAccount(BigDecimal eachMonthSalesOrderAvgAccount) {
		this.eachMonthSalesOrderAvgAccount = eachMonthSalesOrderAvgAccount;
	}

	/**
	 * Held as an Integer like the other counts, so an average number of orders per month loses its
	 * fraction.
	 */
	public Integer getEachMonthSalesOrderAvgCount() {
		return eachMonthSalesOrderAvgCount;
	}

	public void setEachMonthSalesOrderAvgCount(Integer eachMonthSalesOrderAvgCount) {
		this.eachMonthSalesOrderAvgCount = eachMonthSalesOrderAvgCount;
	}

	public BigDecimal getFiscalYearInvoiceAccount() {
		return fiscalYearInvoiceAccount;
	}

	public void setFiscalYearInvoiceAccount(BigDecimal fiscalYearInvoiceAccount) {
		this.fiscalYearInvoiceAccount = fiscalYearInvoiceAccount;
	}

	public BigDecimal getFiscalYearInvoiceGrossMargin() {
		return fiscalYearInvoiceGrossMargin;
	}

	public void setFiscalYearInvoiceGrossMargin(BigDecimal fiscalYearInvoiceGrossMargin) {
		this.fiscalYearInvoiceGrossMargin = fiscalYearInvoiceGrossMargin;
	}

	public Integer getFiscalYearSalesItemCount() {
		return fiscalYearSalesItemCount;
	}

	public void setFiscalYearSalesItemCount(Integer fiscalYearSalesItemCount) {
		this.fiscalYearSalesItemCount = fiscalYearSalesItemCount;
	}

	public BigDecimal getFiscalYearSalesOrderAccount() {
		return fiscalYearSalesOrderAccount;
	}

	public void setFiscalYearSalesOrderAccount(BigDecimal fiscalYearSalesOrderAccount) {
		this.fiscalYearSalesOrderAccount = fiscalYearSalesOrderAccount;
	}

	public Integer getFiscalYearSalesOrderCount() {
		return fiscalYearSalesOrderCount;
	}

	public void setFiscalYearSalesOrderCount(Integer fiscalYearSalesOrderCount) {
		this.fiscalYearSalesOrderCount = fiscalYearSalesOrderCount;
	}

	public BigDecimal getLastFiscalYearInvoiceAccount() {
		return lastFiscalYearInvoiceAccount;
	}

	public void setLastFiscalYearInvoiceAccount(BigDecimal lastFiscalYearInvoiceAccount) {
		this.lastFiscalYearInvoiceAccount = lastFiscalYearInvoiceAccount;
	}

	public BigDecimal getLastFiscalYearSalesAccount() {
		return lastFiscalYearSalesAccount;
	}

	public void setLastFiscalYearSalesAccount(BigDecimal lastFiscalYearSalesAccount) {
		this.lastFiscalYearSalesAccount = lastFiscalYearSalesAccount;
	}

	public BigDecimal getLastMonthInvoiceAccount() {
		return lastMonthInvoiceAccount;
	}

	public void setLastMonthInvoiceAccount(BigDecimal lastMonthInvoiceAccount) {
		this.lastMonthInvoiceAccount = lastMonthInvoiceAccount;
	}

	public BigDecimal getLastMonthInvoiceGrossMargin() {
		return lastMonthInvoiceGrossMargin;
	}

	public void setLastMonthInvoiceGrossMargin(BigDecimal lastMonthInvoiceGrossMargin) {
		this.lastMonthInvoiceGrossMargin = lastMonthInvoiceGrossMargin;
	}

	public Integer getLastMonthSalesItemCount() {
		return lastMonthSalesItemCount;
	}

	public void setLastMonthSalesItemCount(Integer lastMonthSalesItemCount) {
		this.lastMonthSalesItemCount = lastMonthSalesItemCount;
	}

	public BigDecimal getLastMonthSalesOrderAccount() {
		return lastMonthSalesOrderAccount;
	}

	public void setLastMonthSalesOrderAccount(BigDecimal lastMonthSalesOrderAccount) {
		this.lastMonthSalesOrderAccount = lastMonthSalesOrderAccount;
	}

	public Integer getLastMonthSalesOrderCount() {
		return lastMonthSalesOrderCount;
	}

	public void setLastMonthSalesOrderCount(Integer lastMonthSalesOrderCount) {
		this.lastMonthSalesOrderCount = lastMonthSalesOrderCount;
	}

	/**
	 * The property name follows the field as written, so bean binding and expression languages
	 * must use lastTwevMonthsTotalSalesGrossMargin exactly.
	 */
	public BigDecimal getLastTwevMonthsTotalSalesGrossMargin() {
		return lastTwevMonthsTotalSalesGrossMargin;
	}

	public void setLastTwevMonthsTotalSalesGrossMargin(BigDecimal lastTwevMonthsTotalSalesGrossMargin) {
		this.lastTwevMonthsTotalSalesGrossMargin = lastTwevMonthsTotalSalesGrossMargin;
	}

	public BigDecimal getOpenSalesAccount() {
		return openSalesAccount;
	}

	public void setOpenSalesAccount(BigDecimal openSalesAccount) {
		this.openSalesAccount = openSalesAccount;
	}

	public BigDecimal getPastDueSalesAccount() {
		return pastDueSalesAccount;
	}

	public void setPastDueSalesAccount(BigDecimal pastDueSalesAccount) {
		this.pastDueSalesAccount = pastDueSalesAccount;
	}

	public Integer getPastDueSalesCount() {
		return pastDueSalesCount;
	}

	public void setPastDueSalesCount(Integer pastDueSalesCount) {
		this.pastDueSalesCount = pastDueSalesCount;
	}

	public Integer getSalesCountWithPartOnHold() {
		return salesCountWithPartOnHold;
	}

	public void setSalesCountWithPartOnHold(Integer salesCountWithPartOnHold) {
		this.salesCountWithPartOnHold = salesCountWithPartOnHold;
	}

	/**
	 * The default ToStringBuilder style prints the class name, the identity hash, currency and the
	 * two current-month invoice amounts. Every other field, counts included, is left out of the
	 * text.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("currency", currency)
			.append("currentMonthInvoiceGrossMargin", currentMonthInvoiceGrossMargin)
			.append("currentMonthInvoicedAccount", currentMonthInvoicedAccount)
			.toString();
	}
}
