/*
 * Holds the descriptive data of one part as a mutable bean: a key object plus text attributes, a
 * volume, a weight and their units, each read and written through a plain getter and setter.
 * Equality, hashing and the printed form rest only on partPk, so other attributes can change
 * without affecting how instances compare. PartBasicInfoWithNewEngGroup and
 * PartBasicInfoWithNewListPrice inherit equals and hashCode, so they too compare by partPk alone.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The basic information of a part; identity is the part key.
 */
public class PartBasicInfo implements Serializable
{
	/**
	 * Protected so subclasses can reach the key directly; it stays null after the no-arg
	 * constructor, and EqualsBuilder treats two null keys as equal, so two blank instances compare
	 * equal.
	 */
	protected PartPK partPk;
	/**
	 * Text attributes start as empty strings, but each setter stores its argument as given, so
	 * null can still be put back.
	 */
	private String bill = "";
	private String buyerCode = "";
	private String commodityCode = "";
	private String description = "";
	private String drawing = "";
	private String engGroup = "";
	private String havePicture = "";
	private String hold = "";
	private String makeBuy = "";
	private String material = "";
	private String modelNumber = "";
	private String origin = "";
	private String partUnit = "";
	private String revision = "";
	private String saleable = "";
	private String traceable = "";
	private BigDecimal volume = BigDecimal.ZERO;
	private String volumeUnit = "";
	/**
	 * Unlike the other attributes, weight has no default and is null until setWeight is called, so
	 * check for null before unboxing it.
	 */
	private Float weight;
	private String weightUnit = "";
	private String wi = "";

	public PartBasicInfo() {}

	public PartBasicInfo(PartPK partPk)
	{
		this.partPk = partPk;
	}

	public PartPK getPartPk()
	{
		return partPk;
	}

	/**
	 * Changing the key changes equals and hashCode, so don't call this while the object is held in
	 * a HashSet or used as a HashMap key, or lookups will miss it.
	 */
	public void setPartPk(PartPK partPk)
	{
		this.partPk = partPk;
	}

	public String getBill()
	{
		return bill;
	}

	public void setBill(String bill)
	{
		this.bill = bill;
	}

	public String getBuyerCode()
	{
		return buyerCode;
	}

	public void setBuyerCode(String buyerCode)
	{
		this.buyerCode = buyerCode;
	}

	public String getCommodityCode()
	{
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode)
	{
		this.commodityCode = commodityCode;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getDrawing()
	{
		return drawing;
	}

	public void setDrawing(String drawing)
	{
		this.drawing = drawing;
	}

	public String getEngGroup()
	{
		return engGroup;
	}

	public void setEngGroup(String engGroup)
	{
		this.engGroup = engGroup;
	}

	public String getHavePicture()
	{
		return havePicture;
	}

	public void setHavePicture(String havePicture)
	{
		this.havePicture = havePicture;
	}

	public String getHold()
	{
		return hold;
	}

	public void setHold(String hold)
	{
		this.hold = hold;
	}

	public String getMakeBuy()
	{
		return makeBuy;
	}

	public void setMakeBuy(String makeBuy)
	{
		this.makeBuy = makeBuy;
	}

	public String getMaterial()
	{
		return material;
	}

	public void setMaterial(String material)
	{
		this.material = material;
	}

	public String getModelNumber()
	{
		return modelNumber;
	}

	public void setModelNumber(String modelNumber)
	{
		this.modelNumber = modelNumber;
	}

	public String getOrigin()
	{
		return origin;
	}

	public void setOrigin(String origin)
	{
		this.origin = origin;
	}

	public String getPartUnit()
	{
		return partUnit;
	}

	public void setPartUnit(String partUnit)
	{
		this.partUnit = partUnit;
	}

	public String getRevision()
	{
		return revision;
	}

	public void setRevision(String revision)
	{
		this.revision = revision;
	}

	public String getSaleable()
	{
		return saleable;
	}

	public void setSaleable(String saleable)
	{
		this.saleable = saleable;
	}

	public String getTraceable()
	{
		return traceable;
	}

	public void setTraceable(String traceable)
	{
		this.traceable = traceable;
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

	public String getWi()
	{
		return wi;
	}

	public void setWi(String wi)
	{
		this.wi = wi;
	}

	/**
	 * Prints only the key, so objects with the same key but different attributes print alike.
	 */
	public String toString()
	{
		return new ToStringBuilder(this)
			.append("partPk", getPartPk())
			.toString();
	}

	public boolean equals(Object other)
	{
		// A null argument fails instanceof and returns false; a subclass instance passes, so a
		// PartBasicInfoWithNewListPrice equals a plain PartBasicInfo with the same key.
		if ( !(other instanceof PartBasicInfo) ) return false;
		PartBasicInfo castOther = (PartBasicInfo) other;
		return new EqualsBuilder()
			.append(this.getPartPk(), castOther.getPartPk())
			.isEquals();
	}

	public int hashCode()
	{
		// Hashes the one value that equals compares, so equal objects share a hash; a null key
		// still hashes without throwing.
		return new HashCodeBuilder()
			.append(getPartPk())
			.toHashCode();
	}
}
