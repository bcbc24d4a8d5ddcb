/*
 * Carries one sales order item related to a ship list item for display. It holds the order item
 * key, a part, a description, ordered and on-hand quantities, a delivery date and a list of
 * further rows. Plain get/set only, with no equals or hashCode.
 */
package com.obriren.bb2.common;

import com.obriren.bb2.common.BB2Part;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShipListItemRelatedDocResult implements Serializable {

	private SalesOrderItemPK pk;
	private BB2Part part;
	private String description = "";
	/**
	 * qty and onhand start at zero rather than null, so a result read before being filled shows
	 * nothing ordered and nothing on hand.
	 */
	private BigDecimal qty = BigDecimal.ZERO;
	private BigDecimal onhand = BigDecimal.ZERO;
	/**
	 * Null until set.
	 */
	private Date deliveryDate;
	/**
	 * Starts as an empty list. The setter keeps the caller's list by reference.
	 */
	private List items = new ArrayList();

	public SalesOrderItemPK getPk() {
		return pk;
	}

	public void setPk(SalesOrderItemPK pk) {
		this.pk = pk;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}
}
