/*
 * Full record of a part keyed by a PartPK: master data as text codes, dates, shipping sizes, a
 * version number and links to an inventory record and to sets of manufacturers, vendors and
 * multi-language entries. It is a plain holder; getters and setters pass references through, so a
 * returned set is the one stored here. Identity rests on pk alone: toString, equals, hashCode and
 * uniqueStr read nothing else. Text fields start at "", amounts at zero, and the key, dates, sets,
 * inventory and version at null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A part with its inventory, manufacturers, vendors and descriptions; identity is the key.
 */
public class PartVO extends VO implements Serializable
{
	/**
	 * Null until set; while it is null this part equals every other PartVO whose key is also null.
	 */
	private PartPK pk;
	private String bill = "";
	private String buyerCode = "";
	private String catalog = "";
	private String comment = "";
	private String commodityCode = "";
	/**
	 * Null until set, as are lastChangeDate and revisionDate; this class never fills them.
	 */
	private Date createdDate;
	/**
	 * A plain boolean defaulting to false; it plays no part in equals or hashCode.
	 */
	private boolean deleted;
	private String description = "";
	private String drawing = "";
	private String engGroup = "";
	private String havePicture = "";
	/**
	 * hold, isActivePart, newPart, saleable, traceable and havePicture are kept as text codes, not
	 * booleans; this class attaches no meaning to their values.
	 */
	private String hold = "";
	private String isActivePart = "";
	private Date lastChangeDate;
	private String lastUser = "";
	private String levels = "";
	private String makeBuy = "";
	/**
	 * No initializer: this set, multiLanguage and vendors stay null until a setter runs, so
	 * callers must check before iterating.
	 */
	private Set<PartManufacturerVO> manufacturers;
	private String material = "";
	private String modelNumber = "";
	/**
	 * Raw Set, as is vendors, so the element type is not checked at compile time.
	 */
	private Set multiLanguage;
	private String newPart = "";
	private String origin = "";
	private String owner = "";
	/**
	 * Null until set; the setter stores the given reference rather than a copy.
	 */
	private PartInventoryVO partInventory;
	private String partPoUnit = "";
	/**
	 * Defaults to zero; no code here converts between partPoUnit and partUnit with it.
	 */
	private BigDecimal partPoUnitRate = BigDecimal.ZERO;
	private String partUnit = "";
	private String productCode = "";
	private String revision = "";
	private Date revisionDate;
	private String saleable = "";
	private String salesDrawing = "";
	private BigDecimal shippingDepth = BigDecimal.ZERO;
	private BigDecimal shippingLength = BigDecimal.ZERO;
	/**
	 * A boxed Float starting at 0f while the other shipping sizes are BigDecimal; after
	 * setShippingWeight(null), code that unboxes it throws NullPointerException.
	 */
	private Float shippingWeight = 0f;
	private String shippingWeightUnit = "";
	private BigDecimal shippingWidth = BigDecimal.ZERO;
	private String traceable = "";
	private Set vendors;
	/**
	 * Null for a new part; no code here increments it.
	 */
	private Integer version;
	private BigDecimal volume = BigDecimal.ZERO;
	private String volumeUnit = "";
	private String wi = "";

	public PartPK getPk()
	{
		return pk;
	}

	public void setPk(PartPK pk)
	{
		this.pk = pk;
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

	public String getCatalog()
	{
		return catalog;
	}

	public void setCatalog(String catalog)
	{
		this.catalog = catalog;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public String getCommodityCode()
	{
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode)
	{
		this.commodityCode = commodityCode;
	}

	public Date getCreatedDate()
	{
		return createdDate;
	}

	public void setCreatedDate(Date createdDate)
	{
		this.createdDate = createdDate;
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

	public String getIsActivePart()
	{
		return isActivePart;
	}

	public void setIsActivePart(String isActivePart)
	{
		this.isActivePart = isActivePart;
	}

	public Date getLastChangeDate()
	{
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate)
	{
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastUser()
	{
		return lastUser;
	}

	public void setLastUser(String lastUser)
	{
		this.lastUser = lastUser;
	}

	public String getLevels()
	{
		return levels;
	}

	public void setLevels(String levels)
	{
		this.levels = levels;
	}

	public String getMakeBuy()
	{
		return makeBuy;
	}

	public void setMakeBuy(String makeBuy)
	{
		this.makeBuy = makeBuy;
	}

	/**
	 * Returns the stored set itself; adding to it changes this part.
	 */
	public Set<PartManufacturerVO> getManufacturers()
	{
		return manufacturers;
	}

	public void setManufacturers(Set<PartManufacturerVO> manufacturers)
	{
		this.manufacturers = manufacturers;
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

	public Set getMultiLanguage()
	{
		return multiLanguage;
	}

	public void setMultiLanguage(Set multiLanguage)
	{
		this.multiLanguage = multiLanguage;
	}

	public boolean isDeleted()
	{
		return deleted;
	}

	public void setDeleted(boolean deleted)
	{
		this.deleted = deleted;
	}

	public String getSalesDrawing()
	{
		return salesDrawing;
	}

	public void setSalesDrawing(String salesDrawing)
	{
		this.salesDrawing = salesDrawing;
	}

	public String getNewPart()
	{
		return newPart;
	}

	public void setNewPart(String newPart)
	{
		this.newPart = newPart;
	}

	public String getOrigin()
	{
		return origin;
	}

	public void setOrigin(String origin)
	{
		this.origin = origin;
	}

	public String getOwner()
	{
		return owner;
	}

	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	public PartInventoryVO getPartInventory()
	{
		return partInventory;
	}

	public void setPartInventory(PartInventoryVO partInventory)
	{
		this.partInventory = partInventory;
	}

	public String getPartPoUnit()
	{
		return partPoUnit;
	}

	public void setPartPoUnit(String partPoUnit)
	{
		this.partPoUnit = partPoUnit;
	}

	public BigDecimal getPartPoUnitRate()
	{
		return partPoUnitRate;
	}

	public void setPartPoUnitRate(BigDecimal partPoUnitRate)
	{
		this.partPoUnitRate = partPoUnitRate;
	}

	public String getPartUnit()
	{
		return partUnit;
	}

	public void setPartUnit(String partUnit)
	{
		this.partUnit = partUnit;
	}

	public String getProductCode()
	{
		return productCode;
	}

	public void setProductCode(String productCode)
	{
		this.productCode = productCode;
	}

	public String getRevision()
	{
		return revision;
	}

	public void setRevision(String revision)
	{
		this.revision = revision;
	}

	public Date getRevisionDate()
	{
		return revisionDate;
	}

	public void setRevisionDate(Date revisionDate)
	{
		this.revisionDate = revisionDate;
	}

	public String getSaleable()
	{
		return saleable;
	}

	public void setSaleable(String saleable)
	{
		this.saleable = saleable;
	}

	public BigDecimal getShippingDepth()
	{
		return shippingDepth;
	}

	public void setShippingDepth(BigDecimal shippingDepth)
	{
		this.shippingDepth = shippingDepth;
	}

	public BigDecimal getShippingLength()
	{
		return shippingLength;
	}

	public void setShippingLength(BigDecimal shippingLength)
	{
		this.shippingLength = shippingLength;
	}

	public Float getShippingWeight()
	{
		return shippingWeight;
	}

	public void setShippingWeight(Float shippingWeight)
	{
		this.shippingWeight = shippingWeight;
	}

	public String getShippingWeightUnit()
	{
		return shippingWeightUnit;
	}

	public void setShippingWeightUnit(String shippingWeightUnit)
	{
		this.shippingWeightUnit = shippingWeightUnit;
	}

	public BigDecimal getShippingWidth()
	{
		return shippingWidth;
	}

	public void setShippingWidth(BigDecimal shippingWidth)
	{
		this.shippingWidth = shippingWidth;
	}

	public String getTraceable()
	{
		return traceable;
	}

	public void setTraceable(String traceable)
	{
		this.traceable = traceable;
	}

	public Set getVendors()
	{
		return vendors;
	}

	public void setVendors(Set vendors)
	{
		this.vendors = vendors;
	}

	public Integer getVersion()
	{
		return version;
	}

	public void setVersion(Integer version)
	{
		this.version = version;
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

	public String getWi()
	{
		return wi;
	}

	public void setWi(String wi)
	{
		this.wi = wi;
	}

	/**
	 * Joins the runtime class name, "#" and the key's toString, so a subclass puts its own name
	 * first and a null key gives a string ending in "#null". The key's text comes from
	 * ToStringBuilder's default style, which holds the key object's class name and identity hash
	 * before the fields, e.g. "...PartPK@1b6d3586[partNumber=123,partType=A]".
	 */
	public String uniqueStr()
	{
		return getClass().getName() + "#" + getPk();
	}

	/**
	 * Prints only the key, so logs of a PartVO show none of its other fields.
	 */
	public String toString()
	{
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Only pk counts: two parts with the same key but different descriptions or revisions are
	 * equal, and the check defers to PartPK.equals, which compares number and type.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof PartVO) ) return false;
		PartVO castOther = (PartVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode()
	{
		// Hashes only pk, matching equals; changing the key while the part is in a hashed set or
		// map leaves it under its old hash.
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
