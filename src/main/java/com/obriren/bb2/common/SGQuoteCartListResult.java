/*
 * Serializable row joining a quote cart line's part number, type and quantity with the part's
 * unit, description, weight and weight unit. It declares no equals or hashCode, so rows compare by
 * identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A quote cart line with the part's unit, description and weight, filled by alias.
 */
public class SGQuoteCartListResult implements Serializable
{
	private String partNumber = "";
	private String partType = "";
	private BigDecimal qty = BigDecimal.ZERO;
	private String unit = "";
	private String description = "";
	/**
	 * Weight here is a BigDecimal starting at zero, while SGPartCatalogResult holds weight as a
	 * nullable Float. Moving a value from there to here needs a null check on the Float side.
	 */
	private BigDecimal weight = BigDecimal.ZERO;
	private String weightUnit = "";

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

	public BigDecimal getWeight()
	{
		return weight;
	}

	public void setWeight(BigDecimal weight)
	{
		this.weight = weight;
	}

	public String getWeightUnit()
	{
		return weightUnit;
	}

	public void setWeightUnit(String weightUnit)
	{
		this.weightUnit = weightUnit;
	}
}
