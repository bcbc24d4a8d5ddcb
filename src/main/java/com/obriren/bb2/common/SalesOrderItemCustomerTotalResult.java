/*
 * Holds only a customer id string, which starts empty, so getCustomerId returns a non-null value
 * until a setter passes null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class SalesOrderItemCustomerTotalResult implements Serializable
{
	private String customerId = "";

	public SalesOrderItemCustomerTotalResult() {}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
}
