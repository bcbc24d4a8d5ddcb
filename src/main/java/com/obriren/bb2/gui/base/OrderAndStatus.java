package com.obriren.bb2.gui.base;

/**
 * An order number with the order's status as one table cell; cancelled orders print struck
 * through. Shown as the number.
 */
public class OrderAndStatus {
	private String orderNumber;
	private String status;

	public OrderAndStatus(String orderNumber, String status) {
		this.orderNumber = orderNumber;
		this.status = status;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public String getStatus() {
		// Never null, so callers can compare the status without a null check.
		return status == null ? "" : status;
	}

	public String toString() {
		// A null number shows as "".
		return orderNumber == null ? "" : orderNumber;
	}
}
