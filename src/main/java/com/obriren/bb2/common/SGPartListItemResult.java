/*
 * Serializable row for one item of a bill. It holds the bill's number and type, the item number,
 * and the part the item points to with its quantity, unit and description, plus a boolean picture
 * flag.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An item of a catalog part list.
 */
public class SGPartListItemResult implements Serializable
{
	private String billNumber = "";
	private String billType = "";
	private String itemNumber = "";
	private String partNumber = "";
	private String partType = "";
	/**
	 * Quantity starts at BigDecimal.ZERO and the text fields at empty strings, so a row read
	 * before being filled shows zero and blanks rather than null.
	 */
	private BigDecimal qty = BigDecimal.ZERO;
	private String unit = "";
	private String description = "";
	/**
	 * Primitive flag, false until set, so an unset value cannot be told apart from an explicit
	 * false.
	 */
	private boolean picture;

	public String getBillNumber()
	{
		return billNumber;
	}

	public void setBillNumber(String billNumber)
	{
		this.billNumber = billNumber;
	}

	public String getBillType()
	{
		return billType;
	}

	public void setBillType(String billType)
	{
		this.billType = billType;
	}

	public String getItemNumber()
	{
		return itemNumber;
	}

	public void setItemNumber(String itemNumber)
	{
		this.itemNumber = itemNumber;
	}

	public String getPartNumber()
	{
		return partNumber;
	}

	public void setPartNumber(String partNumber)
	{
		this.partNumber = partNumber;
	}

	public String getPartType()
	{
		return partType;
	}

	public void setPartType(String partType)
	{
		this.partType = partType;
	}

	public BigDecimal getQty()
	{
		return qty;
	}

	public void setQty(BigDecimal qty)
	{
		this.qty = qty;
	}

	public String getUnit()
	{
		return unit;
	}

	public void setUnit(String unit)
	{
		this.unit = unit;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public boolean getPicture()
	{
		return picture;
	}

	public void setPicture(boolean picture)
	{
		this.picture = picture;
	}
}
