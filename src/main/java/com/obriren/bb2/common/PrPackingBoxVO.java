/*
 * Holds a box's dimension, gross and net weight with a separate unit, status, vendor and a raw Set
 * of items. equals, hashCode and toString pass through to the PrPackingBoxPK key. uniqueStr builds
 * a text id from the class name and the key.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A packing box of a proforma receiver; identity is the key.
 */
public class PrPackingBoxVO extends VO implements Serializable
{
	/**
	 * No default; until setPk runs, the key is null and every box without a key counts as equal to
	 * the others.
	 */
	private PrPackingBoxPK pk;
	private String dimension = "";
	/**
	 * The weights start at zero and carry no unit of their own; weightUnit is a separate string,
	 * so read it with them.
	 */
	private BigDecimal grossWeight = BigDecimal.ZERO;
	private BigDecimal netWeight = BigDecimal.ZERO;
	/**
	 * The item set is raw and has no default, so it is null until set and its elements have no
	 * declared type; check for null before iterating.
	 */
	private Set packingBoxItems;
	private String status = "";
	private String vendorId = "";
	private String weightUnit = "";

	public PrPackingBoxPK getPk()
	{
		return pk;
	}

	public void setPk(PrPackingBoxPK pk)
	{
		this.pk = pk;
	}

	public String getDimension()
	{
		return dimension;
	}

	public void setDimension(String dimension)
	{
		this.dimension = dimension;
	}

	public BigDecimal getGrossWeight()
	{
		return grossWeight;
	}

	public void setGrossWeight(BigDecimal grossWeight)
	{
		this.grossWeight = grossWeight;
	}

	public BigDecimal getNetWeight()
	{
		return netWeight;
	}

	public void setNetWeight(BigDecimal netWeight)
	{
		this.netWeight = netWeight;
	}

	public Set getPackingBoxItems()
	{
		// Returns the stored reference itself, so changes made through it change this box.
		return packingBoxItems;
	}

	public void setPackingBoxItems(Set packingBoxItems)
	{
		this.packingBoxItems = packingBoxItems;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getVendorId()
	{
		return vendorId;
	}

	public void setVendorId(String vendorId)
	{
		this.vendorId = vendorId;
	}

	public String getWeightUnit()
	{
		return weightUnit;
	}

	public void setWeightUnit(String weightUnit)
	{
		this.weightUnit = weightUnit;
	}

	/**
	 * Joins the runtime class name, "#" and the key's toString. A subclass instance therefore gets
	 * its own class name, and a null key gives the class name followed by "#null".
	 */
	public String uniqueStr()
	{
		return getClass().getName() + "#" + getPk();
	}

	public String toString()
	{
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Equal when the keys are equal, so two boxes sharing a receiver number and box number are
	 * equal whatever their weights or items.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof PrPackingBoxVO) ) return false;
		PrPackingBoxVO castOther = (PrPackingBoxVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes the key object, matching equals.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
