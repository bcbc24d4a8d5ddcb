/*
 * Holds one order line together with order-level values such as customer, dates, salesman and
 * currency, as plain properties with no logic. Strings start empty, and quantities, prices and
 * cost start at BigDecimal.ZERO, but partPk and both dates start null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class SalesOrderItemListResult implements Serializable
{
	private String customerId = "";
	private String partFrom = "";
	/**
	 * Unlike the other fields it has no default object, so getPartPk returns null until a setter
	 * supplies one, and callers reading its parts must check it first.
	 */
	private PartPK partPk;
	private String soNumber = "";
	private String status = "";
	private String comment = "";
	/**
	 * A String, not a number, so sorting by it is textual: "10" sorts before "2".
	 */
	private String soItemNumber = "";
	private String description = "";
	/**
	 * orderedQty and shippedQty are independent; nothing here checks that the shipped quantity
	 * stays within the ordered one or derives a remaining quantity.
	 */
	private BigDecimal orderedQty = BigDecimal.ZERO;
	private BigDecimal shippedQty = BigDecimal.ZERO;
	private String unit = "";
	private BigDecimal pricePerUnit = BigDecimal.ZERO;
	/**
	 * Stored as set, not computed from pricePerUnit and orderedQty. For example, 3 units at 2.50
	 * give 7.50 only if the caller sets 7.50.
	 */
	private BigDecimal extendPrice = BigDecimal.ZERO;
	private String currency = "";
	/**
	 * soDate and deliveryDate are null until set; nothing here checks that delivery falls on or
	 * after the order date.
	 */
	private Date soDate;
	private Date deliveryDate;
	private String salesman = "";
	private String customerPo = "";
	private String shipVia = "";
	/**
	 * Stored next to the prices, but no margin is computed from them here, and it carries no
	 * currency of its own beyond the single currency field.
	 */
	private BigDecimal cost = BigDecimal.ZERO;

	public SalesOrderItemListResult() {}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getSoNumber() {
		return soNumber;
	}

	public void setSoNumber(String soNumber) {
		this.soNumber = soNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getSoItemNumber() {
		return soItemNumber;
	}

	public void setSoItemNumber(String soItemNumber) {
		this.soItemNumber = soItemNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getOrderedQty() {
		return orderedQty;
	}

	public void setOrderedQty(BigDecimal orderedQty) {
		this.orderedQty = orderedQty;
	}

	public BigDecimal getShippedQty() {
		return shippedQty;
	}

	public void setShippedQty(BigDecimal shippedQty) {
		this.shippedQty = shippedQty;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getPricePerUnit() {
		return pricePerUnit;
	}

	public void setPricePerUnit(BigDecimal pricePerUnit) {
		this.pricePerUnit = pricePerUnit;
	}

	public BigDecimal getExtendPrice() {
		return extendPrice;
	}

	public void setExtendPrice(BigDecimal extendPrice) {
		this.extendPrice = extendPrice;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Date getSoDate() {
		return soDate;
	}

	public void setSoDate(Date soDate) {
		this.soDate = soDate;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}
}
