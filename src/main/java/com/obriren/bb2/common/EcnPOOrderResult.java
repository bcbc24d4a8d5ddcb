/*
 * A plain holder for one order row: its key poItemPk, delivery date, description, vendor id, the
 * ordered qty and recQty, and the figures ondemand, onhand and onorder. Every BigDecimal starts at
 * BigDecimal.ZERO, so arithmetic on a fresh instance needs no null check, while delivery and
 * poItemPk start null. Nothing here computes or checks any figure.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A purchase order item affected by an engineering change, with the part's stock figures.
 */
public class EcnPOOrderResult implements Serializable
{
	private Date delivery;
	private String description = "";
	/**
	 * All instances can share the BigDecimal.ZERO constant since BigDecimal is immutable; a setter
	 * swaps the reference, never the value.
	 */
	private BigDecimal ondemand = BigDecimal.ZERO;
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal onorder = BigDecimal.ZERO;
	private PurchaseOrderItemPK poItemPk;
	/**
	 * qty and recQty are stored independently; no method here relates one to the other.
	 */
	private BigDecimal qty = BigDecimal.ZERO;
	private BigDecimal recQty = BigDecimal.ZERO;
	private String vendorId = "";

	public Date getDelivery()
	{
		return delivery;
	}

	public void setDelivery(Date delivery)
	{
		this.delivery = delivery;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public BigDecimal getOndemand()
	{
		return ondemand;
	}

	public void setOndemand(BigDecimal ondemand)
	{
		this.ondemand = ondemand;
	}

	public BigDecimal getOnhand()
	{
		return onhand;
	}

	public void setOnhand(BigDecimal onhand)
	{
		this.onhand = onhand;
	}

	public BigDecimal getOnorder()
	{
		return onorder;
	}

	public void setOnorder(BigDecimal onorder)
	{
		this.onorder = onorder;
	}

	public PurchaseOrderItemPK getPoItemPk()
	{
		return poItemPk;
	}

	public void setPoItemPk(PurchaseOrderItemPK poItemPk)
	{
		this.poItemPk = poItemPk;
	}

	public BigDecimal getQty()
	{
		return qty;
	}

	public void setQty(BigDecimal qty)
	{
		this.qty = qty;
	}

	public BigDecimal getRecQty()
	{
		return recQty;
	}

	public void setRecQty(BigDecimal recQty)
	{
		this.recQty = recQty;
	}

	public String getVendorId()
	{
		return vendorId;
	}

	public void setVendorId(String vendorId)
	{
		this.vendorId = vendorId;
	}
}
