/*
 * Serializable holder for item status, order and item numbers, part key, description, and ordered
 * and received quantities. It defines no equals or hashCode, so two instances compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A row of the purchase order item list.
 */
public class PurchaseOrderItemListResult implements Serializable
{
	private String poItemStatus = "";
	private String poNumber = "";
	private String poItemNumber = "";
	/**
	 * The only field with no default, so it stays null until set; the text fields start empty.
	 */
	private PartPK partPk;
	private String itemDescription = "";
	/**
	 * Both quantities start at BigDecimal.ZERO. Nothing here ties received to ordered, so an open
	 * amount such as 10 ordered less 4 received, giving 6, is worked out outside this class.
	 */
	private BigDecimal orderQty = BigDecimal.ZERO;
	private BigDecimal receivedQty = BigDecimal.ZERO;

	public String getPoItemStatus()
	{
		return poItemStatus;
	}

	public void setPoItemStatus(String poItemStatus)
	{
		this.poItemStatus = poItemStatus;
	}

	public String getPoNumber()
	{
		return poNumber;
	}

	public void setPoNumber(String poNumber)
	{
		this.poNumber = poNumber;
	}

	public String getPoItemNumber()
	{
		return poItemNumber;
	}

	public void setPoItemNumber(String poItemNumber)
	{
		this.poItemNumber = poItemNumber;
	}

	public PartPK getPartPk()
	{
		return partPk;
	}

	public void setPartPk(PartPK partPk)
	{
		this.partPk = partPk;
	}

	public String getItemDescription()
	{
		return itemDescription;
	}

	public void setItemDescription(String itemDescription)
	{
		this.itemDescription = itemDescription;
	}

	public BigDecimal getOrderQty()
	{
		return orderQty;
	}

	public void setOrderQty(BigDecimal orderQty)
	{
		this.orderQty = orderQty;
	}

	public BigDecimal getReceivedQty()
	{
		return receivedQty;
	}

	public void setReceivedQty(BigDecimal receivedQty)
	{
		this.receivedQty = receivedQty;
	}
}
