/*
 * A plain holder for one order row keyed by woItemPk, with delivery date, description, vendor id,
 * qty, asm and the figures ondemand, onhand and onorder. The BigDecimal fields start at
 * BigDecimal.ZERO and the date and key start null; setters store values unchecked, so null can
 * still be set into a number field.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A work order item affected by an engineering change, with the part's stock figures.
 */
public class EcnWOOrderResult implements Serializable
{
	private BigDecimal asm = BigDecimal.ZERO;
	private Date delivery;
	private String description = "";
	private BigDecimal ondemand = BigDecimal.ZERO;
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal onorder = BigDecimal.ZERO;
	/**
	 * qty is stored as given; nothing here compares it with the stock figures.
	 */
	private BigDecimal qty = BigDecimal.ZERO;
	private String vendorId = "";
	/**
	 * woItemPk stays null until set, so code that reads the key from a fresh instance must check
	 * for null.
	 */
	private WorkOrderItemPK woItemPk;

	public BigDecimal getAsm()
	{
		return asm;
	}

	public void setAsm(BigDecimal asm)
	{
		this.asm = asm;
	}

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

	public BigDecimal getQty()
	{
		return qty;
	}

	public void setQty(BigDecimal qty)
	{
		this.qty = qty;
	}

	public String getVendorId()
	{
		return vendorId;
	}

	public void setVendorId(String vendorId)
	{
		this.vendorId = vendorId;
	}

	public WorkOrderItemPK getWoItemPk()
	{
		return woItemPk;
	}

	public void setWoItemPk(WorkOrderItemPK woItemPk)
	{
		this.woItemPk = woItemPk;
	}
}
