/*
 * Bundles a part's master fields with two raw sets and a PartInventory, so one instance carries
 * the part, its locations and its inventory together. The sets and the inventory are plain
 * references: getters return them as stored, so a caller's changes to a returned set show up in
 * this object. Equality, hashing and toString still use pk alone, so the size or content of the
 * sets never affects identity.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Set;

import com.obriren.bb2.common.PartPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Read-only view of Part with its on-hand locations and inventory, for the inventory lists.
 */
public class PartWithLocation extends PO implements Serializable {

	private PartPK pk;
	private String description = "";
	private String revision = "";
	private String makeBuy = "";
	private String modelNumber = "";
	private String commodityCode = "";
	private String partUnit = "";
	private String bill = "";
	private String buyerCode = "";
	/**
	 * Unlike the string flags makeBuy, hold and saleable, which start empty, deleted is a
	 * primitive boolean and starts false.
	 */
	private boolean deleted;
	private String drawing = "";
	private String hold = "";
	private String saleable = "";
	/**
	 * A raw Set with no element type, so elements come back as Object and callers must cast them.
	 * It stays null until set rather than starting as an empty set.
	 */
	private Set multiLanguage;
	private Set onHandLocations;
	/**
	 * Held by reference and null on a new instance.
	 */
	private PartInventory partInventory;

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

	public String getMakeBuy() {
		return makeBuy;
	}

	public void setMakeBuy(String makeBuy) {
		this.makeBuy = makeBuy;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public String getPartUnit() {
		return partUnit;
	}

	public void setPartUnit(String partUnit) {
		this.partUnit = partUnit;
	}

	public String getBill() {
		return bill;
	}

	public void setBill(String bill) {
		this.bill = bill;
	}

	public String getBuyerCode() {
		return buyerCode;
	}

	public void setBuyerCode(String buyerCode) {
		this.buyerCode = buyerCode;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public String getDrawing() {
		return drawing;
	}

	public void setDrawing(String drawing) {
		this.drawing = drawing;
	}

	public String getHold() {
		return hold;
	}

	public void setHold(String hold) {
		this.hold = hold;
	}

	public String getSaleable() {
		return saleable;
	}

	public void setSaleable(String saleable) {
		this.saleable = saleable;
	}

	public Set getMultiLanguage() {
		return multiLanguage;
	}

	public void setMultiLanguage(Set multiLanguage) {
		this.multiLanguage = multiLanguage;
	}

	/**
	 * Returns the stored set itself, not a copy, and may return null.
	 */
	public Set getOnHandLocations() {
		return onHandLocations;
	}

	public void setOnHandLocations(Set onHandLocations) {
		this.onHandLocations = onHandLocations;
	}

	public PartInventory getPartInventory() {
		return partInventory;
	}

	public void setPartInventory(PartInventory partInventory) {
		this.partInventory = partInventory;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Only pk is compared, so two instances of one part with different location sets are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PartWithLocation)) return false;
		PartWithLocation castOther = (PartWithLocation) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashing skips the sets, so changing them does not disturb this object inside a HashSet.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
