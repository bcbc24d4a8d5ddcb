/*
 * Holds a pick list for one bill: the bill key, a quantity, a description and the set of items.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

public class BomPickListResult implements Serializable
{

	private BillPK billPk;
	private BigDecimal quantity = BigDecimal.ZERO;
	private String description = "";
	/**
	 * Starts as an empty HashSet, so callers can add items at once without a null check; setItems
	 * replaces the whole set, and passing null puts null back.
	 */
	private Set items = new HashSet();

	public BillPK getBillPk() {
		return billPk;
	}

	public void setBillPk(BillPK billPk) {
		this.billPk = billPk;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Set getItems() {
		return items;
	}

	public void setItems(Set items) {
		this.items = items;
	}
}
