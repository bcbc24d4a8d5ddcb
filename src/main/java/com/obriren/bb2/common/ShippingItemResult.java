/*
 * Carries one shipment line between layers as a serializable bean holding the part key, several
 * quantities, stock figures, descriptive and reference text, unit data and two collections of
 * locations. It has no logic: every getter returns the stored field and every setter replaces it.
 * Numbers start at BigDecimal.ZERO and text at an empty string, so an unfilled row reads as zero
 * or blank rather than null. Only partPk and shipDate start null, and traceable starts false.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class ShippingItemResult implements Serializable
{

	/**
	 * Null until setPartPk is called, because nothing in this class fills it.
	 */
	private PartPK partPk;
	/**
	 * quantity, quantityShip and quantitySip are separate figures, and none is derived from
	 * another here, so each must be set on its own.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal quantityShip = BigDecimal.ZERO;
	private String partFrom = "";
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal demand = BigDecimal.ZERO;
	private boolean traceable;
	/**
	 * Starts as an empty ArrayList owned by this object. The collection is raw, so element types
	 * are not checked when entries are added.
	 */
	private Collection partOnhandLocations = new ArrayList();
	private BigDecimal avgCost = BigDecimal.ZERO;
	private String itemNumber = "";
	private String description = "";
	private String mfg = "";
	private String mpn = "";
	private String revision = "";
	private String drawing = "";
	private BigDecimal quantitySip = BigDecimal.ZERO;
	private String refDoc1 = "";
	private String refDoc2 = "";
	private String ncrNumber = "";
	private String comments = "";
	private String privateNotes = "";
	private String unit = "";
	/**
	 * Kept apart from unit and quantity, and no conversion between poUnit and unit happens in this
	 * class.
	 */
	private BigDecimal poUnitQty = BigDecimal.ZERO;
	private String poUnit = "";
	private String status = "";
	private Collection othersLocations = new ArrayList();
	/**
	 * Null until set, unlike most fields here, so readers must check it before formatting or
	 * comparing.
	 */
	private Date shipDate;

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	/**
	 * Stores any value unchecked, including a negative amount. Passing null discards the zero
	 * default, and later arithmetic on the result would then throw.
	 */
	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getQuantityShip() {
		return quantityShip;
	}

	public void setQuantityShip(BigDecimal quantityShip) {
		this.quantityShip = quantityShip;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getDemand() {
		return demand;
	}

	public void setDemand(BigDecimal demand) {
		this.demand = demand;
	}

	public boolean isTraceable() {
		return traceable;
	}

	public void setTraceable(boolean traceable) {
		this.traceable = traceable;
	}

	/**
	 * Returns the stored collection itself rather than a copy, so a caller that adds or removes
	 * entries changes this object.
	 */
	public Collection getPartOnhandLocations() {
		return partOnhandLocations;
	}

	/**
	 * Stores the given reference as it is. Passing null replaces the empty default, and
	 * getPartOnhandLocations then returns null.
	 */
	public void setPartOnhandLocations(Collection partOnhandLocations) {
		this.partOnhandLocations = partOnhandLocations;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMfg() {
		return mfg;
	}

	public void setMfg(String mfg) {
		this.mfg = mfg;
	}

	public String getMpn() {
		return mpn;
	}

	public void setMpn(String mpn) {
		this.mpn = mpn;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getDrawing() {
		return drawing;
	}

	public void setDrawing(String drawing) {
		this.drawing = drawing;
	}

	public BigDecimal getQuantitySip() {
		return quantitySip;
	}

	public void setQuantitySip(BigDecimal quantitySip) {
		this.quantitySip = quantitySip;
	}

	public String getRefDoc1() {
		return refDoc1;
	}

	public void setRefDoc1(String refDoc1) {
		this.refDoc1 = refDoc1;
	}

	public String getRefDoc2() {
		return refDoc2;
	}

	public void setRefDoc2(String refDoc2) {
		this.refDoc2 = refDoc2;
	}

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getPrivateNotes() {
		return privateNotes;
	}

	public void setPrivateNotes(String privateNotes) {
		this.privateNotes = privateNotes;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getPoUnitQty() {
		return poUnitQty;
	}

	public void setPoUnitQty(BigDecimal poUnitQty) {
		this.poUnitQty = poUnitQty;
	}

	public String getPoUnit() {
		return poUnit;
	}

	public void setPoUnit(String poUnit) {
		this.poUnit = poUnit;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Like getPartOnhandLocations, this hands out the live collection, so changes made through it
	 * show up in this object.
	 */
	public Collection getOthersLocations() {
		return othersLocations;
	}

	public void setOthersLocations(Collection othersLocations) {
		this.othersLocations = othersLocations;
	}

	public Date getShipDate() {
		return shipDate;
	}

	public void setShipDate(Date shipDate) {
		this.shipDate = shipDate;
	}
}
