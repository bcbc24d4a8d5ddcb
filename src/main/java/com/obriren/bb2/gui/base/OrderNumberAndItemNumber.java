/*
 * Holds an order number and an item number as a mutable pair, filled either directly or from a
 * sales, purchase or work order item key, and prints them as "order.item".
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemPK;

/**
 * <pre>
 * This is used as a pair of items to express the order number and order item number of the order.   
 * </pre> 
 */
public class OrderNumberAndItemNumber {
	private String orderNumber;
	private String itemNumber;

	public OrderNumberAndItemNumber(String orderNumber, String itemNumber) {
		this.orderNumber = orderNumber;
		this.itemNumber = itemNumber;
	}

	/**
	 * Each key constructor reads the key's two parts; a null key fails with a
	 * NullPointerException.
	 */
	public OrderNumberAndItemNumber(SalesOrderItemPK pk) {
		this.orderNumber = pk.getSalesOrderNumber();
		this.itemNumber = pk.getSalesOrderItemNumber();
	}

	public OrderNumberAndItemNumber(PurchaseOrderItemPK pk) {
		this.orderNumber = pk.getPurchaseOrderNumber();
		this.itemNumber = pk.getPurchaseOrderItemNumber();
	}

	public OrderNumberAndItemNumber(WorkOrderItemPK pk) {
		this.orderNumber = pk.getWorkOrderNumber();
		this.itemNumber = pk.getWorkOrderItemNumber();
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	/**
	 * A null or empty order number prints as an empty string whatever the item number; otherwise,
	 * for example, "1001" and "2" give "1001.2".
	 */
	public String toString() {
		if (orderNumber == null || orderNumber.equalsIgnoreCase("")) {
			return "";
		} else {
			return orderNumber + "." + itemNumber;
		}
	}
}
