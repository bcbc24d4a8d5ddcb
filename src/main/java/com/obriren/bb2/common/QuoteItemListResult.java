/*
 * Carries one row of a quote-item listing as a plain mutable bean that puts quote header data
 * (number, date, customer, currency) beside per-item pricing and stock quantities. Strings start
 * empty and every BigDecimal starts at BigDecimal.ZERO, so reading an unset amount gives zero
 * rather than null; qtDate and partPk start null. It declares no equals or hashCode, so two rows
 * with identical contents are still distinct objects in sets and maps.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class QuoteItemListResult implements Serializable
{
	/**
	 * Kept as free text; the amount fields hold bare numbers and do not record which currency they
	 * are in.
	 */
	private String currency = "";
	private String customerId = "";
	private String customerRefNumber = "";
	private String customerRfqNumber = "";
	/**
	 * Text here, unlike the Date-typed delivery in RMAItemListResult, so copying between the two
	 * needs a conversion.
	 */
	private String delivery = "";
	/**
	 * ZERO holds only until a setter runs; passing null to a setter stores null, so readers must
	 * not assume non-null after the row is filled.
	 */
	private BigDecimal discount = BigDecimal.ZERO;
	/**
	 * Stored as given; nothing here computes it from pricePerUnit, orderedQty or discount.
	 */
	private BigDecimal extendsPrice = BigDecimal.ZERO;
	private String itemDescription = "";
	/**
	 * onDemandQty, onhandQty, onorderQty, orderedQty, sipQty and wipQty are independent values
	 * with no checks, so a negative or fractional quantity is kept as is.
	 */
	private BigDecimal onDemandQty = BigDecimal.ZERO;
	private BigDecimal onhandQty = BigDecimal.ZERO;
	private BigDecimal onorderQty = BigDecimal.ZERO;
	private BigDecimal orderedQty = BigDecimal.ZERO;
	private String partFrom = "";
	/**
	 * Starts null; getPartPk returns the held PartPK itself, so changes made through the returned
	 * object show here.
	 */
	private PartPK partPk;
	private BigDecimal pricePerUnit = BigDecimal.ZERO;
	private Date qtDate;
	private String qtItemNumber = "";
	private String qtNumber = "";
	private BigDecimal sipQty = BigDecimal.ZERO;
	private String status = "";
	private String unit = "";
	private BigDecimal wipQty = BigDecimal.ZERO;

	public QuoteItemListResult() {}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerRefNumber() {
		return customerRefNumber;
	}

	public void setCustomerRefNumber(String customerRefNumber) {
		this.customerRefNumber = customerRefNumber;
	}

	public String getCustomerRfqNumber() {
		return customerRfqNumber;
	}

	public void setCustomerRfqNumber(String customerRfqNumber) {
		this.customerRfqNumber = customerRfqNumber;
	}

	public String getDelivery() {
		return delivery;
	}

	public void setDelivery(String delivery) {
		this.delivery = delivery;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getExtendsPrice() {
		return extendsPrice;
	}

	public void setExtendsPrice(BigDecimal extendsPrice) {
		this.extendsPrice = extendsPrice;
	}

	public String getItemDescription() {
		return itemDescription;
	}

	public void setItemDescription(String itemDescription) {
		this.itemDescription = itemDescription;
	}

	public BigDecimal getOnDemandQty() {
		return onDemandQty;
	}

	public void setOnDemandQty(BigDecimal onDemandQty) {
		this.onDemandQty = onDemandQty;
	}

	public BigDecimal getOnhandQty() {
		return onhandQty;
	}

	public void setOnhandQty(BigDecimal onhandQty) {
		this.onhandQty = onhandQty;
	}

	public BigDecimal getOnorderQty() {
		return onorderQty;
	}

	public void setOnorderQty(BigDecimal onorderQty) {
		this.onorderQty = onorderQty;
	}

	public BigDecimal getOrderedQty() {
		return orderedQty;
	}

	public void setOrderedQty(BigDecimal orderedQty) {
		this.orderedQty = orderedQty;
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

	public BigDecimal getPricePerUnit() {
		return pricePerUnit;
	}

	public void setPricePerUnit(BigDecimal pricePerUnit) {
		this.pricePerUnit = pricePerUnit;
	}

	public Date getQtDate() {
		return qtDate;
	}

	public void setQtDate(Date qtDate) {
		this.qtDate = qtDate;
	}

	public String getQtItemNumber() {
		return qtItemNumber;
	}

	public void setQtItemNumber(String qtItemNumber) {
		this.qtItemNumber = qtItemNumber;
	}

	public String getQtNumber() {
		return qtNumber;
	}

	public void setQtNumber(String qtNumber) {
		this.qtNumber = qtNumber;
	}

	public BigDecimal getSipQty() {
		return sipQty;
	}

	public void setSipQty(BigDecimal sipQty) {
		this.sipQty = sipQty;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getWipQty() {
		return wipQty;
	}

	public void setWipQty(BigDecimal wipQty) {
		this.wipQty = wipQty;
	}
}
