/*
 * Carries a prepay request for one order: vendor id and name, order number, change order, currency
 * and total. Strings start as "" and the total as BigDecimal.ZERO. Setters keep every value as
 * given, null included, and with no equals two agents compare by reference.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The input of the prepay operation, sent by the client to the server.
 */
public class PrepayAgent implements Serializable {

	private String currency = "";
	private String vendorId = "";
	private String orderNumber = "";
	/**
	 * The total holds only the amount; its currency is the separate currency string.
	 */
	private BigDecimal total = BigDecimal.ZERO;
	private String changeOrder = "";
	private String vendorName = "";

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}
}
