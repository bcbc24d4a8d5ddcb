/*
 * Holds one order's shipment as a serializable bean: a collection of shipping items plus order,
 * customer, trade-term, freight, prepayment and hold values. Its methods only read or replace
 * fields. Strings start empty, amounts start at BigDecimal.ZERO, and hold starts false.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

public class ShippingResult implements Serializable
{

	/**
	 * Starts as an empty ArrayList, and getShippingItems returns this same object, so callers can
	 * fill it in place. setShippingItems replaces it by reference, and null is accepted.
	 */
	private Collection shippingItems = new ArrayList();
	private String orderNumber = "";
	private String changOrder = "";
	private String customerId = "";
	private String customerName = "";
	private String incoterm = "";
	private String placePort = "";
	private BigDecimal freight = BigDecimal.ZERO;
	private BigDecimal arPrepayGl = BigDecimal.ZERO;
	private BigDecimal arPrepay = BigDecimal.ZERO;
	/**
	 * False by default, so a shipment counts as not held unless setHold(true) is called.
	 */
	private boolean hold;

	public Collection getShippingItems() {
		return shippingItems;
	}

	public void setShippingItems(Collection shippingItems) {
		this.shippingItems = shippingItems;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getChangOrder() {
		return changOrder;
	}

	public void setChangOrder(String changOrder) {
		this.changOrder = changOrder;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getIncoterm() {
		return incoterm;
	}

	public void setIncoterm(String incoterm) {
		this.incoterm = incoterm;
	}

	public String getPlacePort() {
		return placePort;
	}

	public void setPlacePort(String placePort) {
		this.placePort = placePort;
	}

	public BigDecimal getFreight() {
		return freight;
	}

	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}

	public BigDecimal getArPrepayGl() {
		return arPrepayGl;
	}

	public void setArPrepayGl(BigDecimal arPrepayGl) {
		this.arPrepayGl = arPrepayGl;
	}

	public BigDecimal getArPrepay() {
		return arPrepay;
	}

	public void setArPrepay(BigDecimal arPrepay) {
		this.arPrepay = arPrepay;
	}

	public boolean isHold() {
		return hold;
	}

	public void setHold(boolean hold) {
		this.hold = hold;
	}
}
