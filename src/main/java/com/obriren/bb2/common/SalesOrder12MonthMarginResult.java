/*
 * Carries one order's figures as plain properties. The strings start empty and the three amounts
 * start at BigDecimal.ZERO, so a new instance returns no nulls.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One sales order shipped in the last twelve months: its net sales value, its cost at average
 * cost and the margin between them (WareHouseShippingDao.findSalesOrder12MonthMarginResults).
 */
public class SalesOrder12MonthMarginResult implements Serializable {

	private String salesOrderNumber = "";
	private String customerId = "";
	private BigDecimal salesAmount = BigDecimal.ZERO;
	private BigDecimal costAmount = BigDecimal.ZERO;
	/**
	 * Set independently of salesAmount and costAmount, and nothing here recomputes it. For
	 * example, 100 in sales and 60 in cost give a margin of 40 only if the caller sets 40.
	 */
	private BigDecimal margin = BigDecimal.ZERO;

	public SalesOrder12MonthMarginResult() {}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public BigDecimal getSalesAmount() {
		return salesAmount;
	}

	public void setSalesAmount(BigDecimal salesAmount) {
		this.salesAmount = salesAmount;
	}

	public BigDecimal getCostAmount() {
		return costAmount;
	}

	public void setCostAmount(BigDecimal costAmount) {
		this.costAmount = costAmount;
	}

	public BigDecimal getMargin() {
		return margin;
	}

	public void setMargin(BigDecimal margin) {
		this.margin = margin;
	}

	/**
	 * Goes through getSalesOrderNumber rather than the field, so a subclass that overrides that
	 * getter changes the printed value; no other field is printed.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("salesOrderNumber", getSalesOrderNumber())
			.toString();
	}
}
