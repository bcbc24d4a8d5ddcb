/*
 * Describes a part found while looking up where a bill is used: its key, description, make-or-buy
 * code, three stock quantities, a total quantity and a raw item set. The quantities start at
 * BigDecimal.ZERO, the text at "", and the key and the item set stay null until set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

public class BillWhereUsedResult implements Serializable
{
	private String description = "";
	/**
	 * Null until setItems is called; callers must check before iterating.
	 */
	private Set items;
	private String makeBuy = "";
	private BigDecimal ondemand = BigDecimal.ZERO;
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal onorder = BigDecimal.ZERO;
	private PartPK partPk;
	/**
	 * Stored as given; it is not summed from items here.
	 */
	private BigDecimal totalQty = BigDecimal.ZERO;

	/** default constructor */
	public BillWhereUsedResult() {}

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

	public String getMakeBuy() {
		return makeBuy;
	}

	public void setMakeBuy(String makeBuy) {
		this.makeBuy = makeBuy;
	}

	public BigDecimal getOndemand() {
		return ondemand;
	}

	public void setOndemand(BigDecimal ondemand) {
		this.ondemand = ondemand;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getOnorder() {
		return onorder;
	}

	public void setOnorder(BigDecimal onorder) {
		this.onorder = onorder;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public BigDecimal getTotalQty() {
		return totalQty;
	}

	public void setTotalQty(BigDecimal totalQty) {
		this.totalQty = totalQty;
	}

	/**
	 * Prints description, items, makeBuy and ondemand; onhand, onorder, partPk and totalQty do not
	 * appear.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("description", description)
			.append("items", items)
			.append("makeBuy", makeBuy)
			.append("ondemand", ondemand)
			.toString();
	}
}
