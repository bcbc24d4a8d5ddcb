/*
 * Serializable bean for one part row, holding part number, type, revision, a bill field, picture
 * and drawing markers, unit and description, weight and volume with their units, on-hand and
 * quantity amounts, and a bill item number. It only stores what callers set, and because it has no
 * equals or hashCode of its own, two rows for the same part compare equal only when they are the
 * same object.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A saleable part in a catalog bill of material, filled by alias from the catalog queries.
 */
public class SGBOMItemResult implements Serializable
{
	private String partNumber = "";
	private String partType = "";
	private String revision = "";
	private String bill = "";
	private String hasPicture = "";
	private String dwg = "";
	private String unit = "";
	/**
	 * The property is named descripiton, so code that binds fields by bean property name must use
	 * that spelling.
	 */
	private String descripiton = "";
	/**
	 * weight is a boxed Float left null until set, unlike volume, which starts at BigDecimal.ZERO;
	 * readers must null-check it before unboxing.
	 */
	private Float weight;
	private String weightUnit = "";
	private BigDecimal volume = BigDecimal.ZERO;
	private String volumeUnit = "";
	/**
	 * onhand and qty start at zero and are set independently; nothing here relates one to the
	 * other.
	 */
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal qty = BigDecimal.ZERO;
	private String billItemNumber = "";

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

	public String getRevision()
	{
		return revision;
	}

	public void setRevision(String revision)
	{
		this.revision = revision;
	}

	public String getBill()
	{
		return bill;
	}

	public void setBill(String bill)
	{
		this.bill = bill;
	}

	public String getHasPicture()
	{
		return hasPicture;
	}

	public void setHasPicture(String hasPicture)
	{
		this.hasPicture = hasPicture;
	}

	public String getDwg()
	{
		return dwg;
	}

	public void setDwg(String dwg)
	{
		this.dwg = dwg;
	}

	public String getUnit()
	{
		return unit;
	}

	public void setUnit(String unit)
	{
		this.unit = unit;
	}

	public String getDescripiton()
	{
		return descripiton;
	}

	public void setDescripiton(String descripiton)
	{
		this.descripiton = descripiton;
	}

	public Float getWeight()
	{
		return weight;
	}

	public void setWeight(Float weight)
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

	public BigDecimal getVolume()
	{
		return volume;
	}

	public void setVolume(BigDecimal volume)
	{
		this.volume = volume;
	}

	public String getVolumeUnit()
	{
		return volumeUnit;
	}

	public void setVolumeUnit(String volumeUnit)
	{
		this.volumeUnit = volumeUnit;
	}

	public BigDecimal getOnhand()
	{
		return onhand;
	}

	public void setOnhand(BigDecimal onhand)
	{
		this.onhand = onhand;
	}

	public BigDecimal getQty()
	{
		return qty;
	}

	public void setQty(BigDecimal qty)
	{
		this.qty = qty;
	}

	public String getBillItemNumber()
	{
		return billItemNumber;
	}

	public void setBillItemNumber(String billItemNumber)
	{
		this.billItemNumber = billItemNumber;
	}
}
