/*
 * Serializable carrier of a quantity with a sales order number, sales order item number and serial
 * number. It declares no equals, hashCode or toString, so it compares by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class SGSaleItemAgent implements Serializable
{
	/**
	 * Quantity starts at BigDecimal.ZERO and the text fields at empty strings, so unset values
	 * read as zero and blanks, not null.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private String salesOrderItemNumber = "";
	private String salesOrderNumber = "";
	private String serialNumber = "";

	public SGSaleItemAgent() {}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getSalesOrderItemNumber() {
		return salesOrderItemNumber;
	}

	public void setSalesOrderItemNumber(String salesOrderItemNumber) {
		this.salesOrderItemNumber = salesOrderItemNumber;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
}
