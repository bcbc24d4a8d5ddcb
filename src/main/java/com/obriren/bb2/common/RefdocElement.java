package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A reference document shown for an order item: order, item and quantity.
 */
public class RefdocElement implements Serializable
{
	/**
	 * These fields start as empty strings or zero, so the getters return a value unless a setter
	 * stored null.
	 */
	private String orderNumber = "";
	private String itemNumber = "";
	private BigDecimal qty = BigDecimal.ZERO;
	private String refDocString = "";

	public String getOrderNumber()
	{
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber)
	{
		this.orderNumber = orderNumber;
	}

	public String getItemNumber()
	{
		return itemNumber;
	}

	public void setItemNumber(String itemNumber)
	{
		this.itemNumber = itemNumber;
	}

	public BigDecimal getQty()
	{
		return qty;
	}

	public void setQty(BigDecimal qty)
	{
		this.qty = qty;
	}

	/**
	 * The text shown for the reference: the one set, else "order.item", or the order number alone
	 * when the reference has no item (as for an NCR).
	 */
	public String getRefDocString()
	{
		if (refDocString != null && refDocString.length() > 0) {
			return refDocString;
		}
		// A null order number becomes an empty string, so the text never contains "null".
		String order = orderNumber == null ? "" : orderNumber;
		// Order "1001" with item "2" gives "1001.2". With a null or empty item it gives "1001".
		return itemNumber != null && itemNumber.length() > 0 ? order + "." + itemNumber : order;
	}

	public void setRefDocString(String refDocString)
	{
		this.refDocString = refDocString;
	}
}
