/*
 * Holds the master data of one tool under a PartPK key: descriptive and document fields, shipping
 * dimensions and weight, audit fields, a version number, an inventory record, and raw sets of
 * vendors, manufacturers and multi-language entries. Strings and numbers start at empty or zero
 * values, while the dates, version, inventory and the three sets start null. Equality, hashing and
 * toString go by the key alone. The same PartPK type keys ToolWithOnhandsVO and can seed a
 * ToolManufacturerVO through its constructor.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ToolVO extends VO implements Serializable {

	private PartPK pk;
	private String description = "";
	private String revision = "";
	/**
	 * The date fields have no defaults, unlike the strings, so they are null until set.
	 */
	private Date revisionDate;
	private String hold = "";
	private String drawing = "";
	private String bill = "";
	private String wi = "";
	private String modelNumber = "";
	private String partUnit = "";
	private String makeBuy = "";
	private String buyerCode = "";
	private String saleable = "";
	private String calibration = "";
	private String comment = "";
	private String commodityCode = "";
	/**
	 * A boxed Float with a 0f default, so getShippingWeight returns zero rather than null on a new
	 * tool; the setter still accepts null.
	 */
	private Float shippingWeight = 0f;
	private String shippingWeightUnit = "";
	/**
	 * The three dimensions and the volume start at BigDecimal.ZERO. Nothing in this class derives
	 * volume from them, so each value is stored exactly as given.
	 */
	private BigDecimal shippingDepth = BigDecimal.ZERO;
	private BigDecimal shippingLength = BigDecimal.ZERO;
	private BigDecimal shippingWidth = BigDecimal.ZERO;
	private BigDecimal volume = BigDecimal.ZERO;
	private String volumeUnit = "";
	private String lastUser = "";
	private Date lastChangeDate;
	private Date createdDate;
	private String origin = "";
	private String owner = "";
	/**
	 * Null until set, so code that unboxes it on a fresh tool, such as int v = getVersion(),
	 * throws NullPointerException.
	 */
	private Integer version;
	/**
	 * Null until setPartInventory is called.
	 */
	private ToolInventoryVO partInventory;
	/**
	 * These three raw sets have no initializer, so their getters return null until set. Callers
	 * must check before iterating, unlike ToolOnhandVO, whose locations set starts empty.
	 */
	private Set vendors;
	private Set manufacturers;
	private Set multiLanguage;

	public PartPK getPk() {
		return pk;
	}

	public void setPk(PartPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public Date getRevisionDate() {
		return revisionDate;
	}

	public void setRevisionDate(Date revisionDate) {
		this.revisionDate = revisionDate;
	}

	public String getHold() {
		return hold;
	}

	public void setHold(String hold) {
		this.hold = hold;
	}

	public String getDrawing() {
		return drawing;
	}

	public void setDrawing(String drawing) {
		this.drawing = drawing;
	}

	public String getBill() {
		return bill;
	}

	public void setBill(String bill) {
		this.bill = bill;
	}

	public String getWi() {
		return wi;
	}

	public void setWi(String wi) {
		this.wi = wi;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getPartUnit() {
		return partUnit;
	}

	public void setPartUnit(String partUnit) {
		this.partUnit = partUnit;
	}

	public String getMakeBuy() {
		return makeBuy;
	}

	public void setMakeBuy(String makeBuy) {
		this.makeBuy = makeBuy;
	}

	public String getBuyerCode() {
		return buyerCode;
	}

	public void setBuyerCode(String buyerCode) {
		this.buyerCode = buyerCode;
	}

	public String getSaleable() {
		return saleable;
	}

	public void setSaleable(String saleable) {
		this.saleable = saleable;
	}

	public String getCalibration() {
		return calibration;
	}

	public void setCalibration(String calibration) {
		this.calibration = calibration;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public Float getShippingWeight() {
		return shippingWeight;
	}

	public void setShippingWeight(Float shippingWeight) {
		this.shippingWeight = shippingWeight;
	}

	public String getShippingWeightUnit() {
		return shippingWeightUnit;
	}

	public void setShippingWeightUnit(String shippingWeightUnit) {
		this.shippingWeightUnit = shippingWeightUnit;
	}

	public BigDecimal getShippingDepth() {
		return shippingDepth;
	}

	public void setShippingDepth(BigDecimal shippingDepth) {
		this.shippingDepth = shippingDepth;
	}

	public BigDecimal getShippingLength() {
		return shippingLength;
	}

	public void setShippingLength(BigDecimal shippingLength) {
		this.shippingLength = shippingLength;
	}

	public BigDecimal getShippingWidth() {
		return shippingWidth;
	}

	public void setShippingWidth(BigDecimal shippingWidth) {
		this.shippingWidth = shippingWidth;
	}

	public BigDecimal getVolume() {
		return volume;
	}

	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}

	public String getVolumeUnit() {
		return volumeUnit;
	}

	public void setVolumeUnit(String volumeUnit) {
		this.volumeUnit = volumeUnit;
	}

	public String getLastUser() {
		return lastUser;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public ToolInventoryVO getPartInventory() {
		return partInventory;
	}

	public void setPartInventory(ToolInventoryVO partInventory) {
		this.partInventory = partInventory;
	}

	public Set getVendors() {
		return vendors;
	}

	public void setVendors(Set vendors) {
		this.vendors = vendors;
	}

	public Set getManufacturers() {
		return manufacturers;
	}

	public void setManufacturers(Set manufacturers) {
		this.manufacturers = manufacturers;
	}

	public Set getMultiLanguage() {
		return multiLanguage;
	}

	public void setMultiLanguage(Set multiLanguage) {
		this.multiLanguage = multiLanguage;
	}

	public String toString() {
		// Shows only the key, leaving out the description and every other field.
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		// Only another ToolVO, or a subclass of it, can be equal; a ToolWithOnhandsVO with the
		// same key is not, since it does not extend this class.
		if (!(other instanceof ToolVO)) return false;
		ToolVO castOther = (ToolVO) other;
		// Compares keys only, so no other field, description included, takes part, and two tools
		// with null keys are equal.
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		// Uses only the key, so equal tools hash alike. Set pk before putting a tool into a
		// hash-based collection, and keep it fixed while the tool is there.
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
