/*
 * Holds one report row keyed by a sales order item key, with the item's part key, customer,
 * quantities, two reference documents and three date or delay values. A caller fills it through
 * the setters and reads it back through the getters. The class computes nothing and defines no
 * equals or hashCode, so two rows with the same keys are still distinct objects to collections.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class SalesOrderOrphanedResult implements Serializable {

	/**
	 * Both keys start null, unlike the text and quantity fields, so a reader has to check them
	 * before calling into them.
	 */
	private SalesOrderItemPK salesOrderItemPk;
	private PartPK partPk;
	private String partFrom = "";
	private String description = "";
	private String customerId = "";
	/**
	 * Quantities start at BigDecimal.ZERO so an unset row adds as zero. The class does not derive
	 * quantityNotShipped or quantityOnDemand from the others: with 10 ordered and 4 shipped,
	 * quantityNotShipped stays 0 until a setter puts 6 there.
	 */
	private BigDecimal quantityOrdered = BigDecimal.ZERO;
	private BigDecimal quantityShipped = BigDecimal.ZERO;
	private BigDecimal quantityNotShipped = BigDecimal.ZERO;
	private BigDecimal quantityOnDemand = BigDecimal.ZERO;
	private String refDoc1 = "";
	private String refDoc2 = "";
	/**
	 * deliveryDate, delayDays and arriveDate start null. Nothing here ties delayDays to the gap
	 * between the two dates.
	 */
	private Date deliveryDate;
	private Integer delayDays;
	private Date arriveDate;

	public SalesOrderItemPK getSalesOrderItemPk() {
		return salesOrderItemPk;
	}

	public void setSalesOrderItemPk(SalesOrderItemPK salesOrderItemPk) {
		this.salesOrderItemPk = salesOrderItemPk;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public BigDecimal getQuantityOrdered() {
		return quantityOrdered;
	}

	/**
	 * Setters store what they receive, including null, so the zero and empty defaults hold only
	 * until a setter replaces them.
	 */
	public void setQuantityOrdered(BigDecimal quantityOrdered) {
		this.quantityOrdered = quantityOrdered;
	}

	public BigDecimal getQuantityShipped() {
		return quantityShipped;
	}

	public void setQuantityShipped(BigDecimal quantityShipped) {
		this.quantityShipped = quantityShipped;
	}

	public BigDecimal getQuantityNotShipped() {
		return quantityNotShipped;
	}

	public void setQuantityNotShipped(BigDecimal quantityNotShipped) {
		this.quantityNotShipped = quantityNotShipped;
	}

	public BigDecimal getQuantityOnDemand() {
		return quantityOnDemand;
	}

	public void setQuantityOnDemand(BigDecimal quantityOnDemand) {
		this.quantityOnDemand = quantityOnDemand;
	}

	public String getRefDoc1() {
		return refDoc1;
	}

	public void setRefDoc1(String refDoc1) {
		this.refDoc1 = refDoc1;
	}

	public String getRefDoc2() {
		return refDoc2;
	}

	public void setRefDoc2(String refDoc2) {
		this.refDoc2 = refDoc2;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public Integer getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(Integer delayDays) {
		this.delayDays = delayDays;
	}

	public Date getArriveDate() {
		return arriveDate;
	}

	public void setArriveDate(Date arriveDate) {
		this.arriveDate = arriveDate;
	}
}
