/*
 * Carries a sales order's pick list: its number, a status string and a set of items. Accessors
 * only read or replace these fields.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class SoPickListResult implements Serializable
{

	private String salesOrderNumber = "";
	private String status = "";
	/**
	 * Because this is a HashSet, items that are equal by their own equals are kept only once.
	 * getItems returns this set itself.
	 */
	private Set items = new HashSet();

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Set getItems() {
		return items;
	}

	public void setItems(Set items) {
		this.items = items;
	}
}
