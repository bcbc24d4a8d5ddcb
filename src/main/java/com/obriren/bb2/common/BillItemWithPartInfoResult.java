/*
 * Combines a bill item and the details of its part in one serializable bean. Item-level values
 * include the key, quantity, sequence and kit numbers, comments and replacement set. Part-level
 * values include description, unit, revision, drawing, physical measures, codes and a list of
 * manufacturer entries. It is the base for the on-hand and sales-cost results, which add amounts
 * on top. No equals or hashCode is declared, so instances compare by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

public class BillItemWithPartInfoResult implements Serializable
{
	/**
	 * Text fields default to the empty string, so getters return non-null text until a setter
	 * stores null.
	 */
	private String asmSequenceNo = "";
	private String bill = "";
	/**
	 * The item key and the part key have no default and are null until set. billItemPk holds a
	 * BillItemPK and partPk holds a PartPK.
	 */
	private BillItemPK billItemPk;
	/**
	 * The replacement set is null until set, and the setter keeps the caller's set rather than a
	 * copy.
	 */
	private Set<BillItemReplacementVO> billItemReplacements;
	private String comments = "";
	private String engGroup = "";
	private String kitNumber = "";
	private PartPK partPk;
	/**
	 * The quantity starts at BigDecimal.ZERO, as do the weight and volume further down.
	 */
	private BigDecimal partQuantity = BigDecimal.ZERO;
	private String sparePart = "";
	private String description = "";
	private String partUnit = "";
	private String revision = "";
	private String drawing = "";
	private String hold = "";
	/**
	 * Both traceable and traceableLevel are free text with no check tying one to the other.
	 */
	private String traceable = "";
	private String traceableLevel = "";
	private String wi = "";
	private String makeBuy = "";
	/**
	 * Weight and volume are numbers starting at zero, and their units are separate strings
	 * starting empty. A zero weight with an empty unit therefore cannot be told apart from one
	 * that was never set.
	 */
	private BigDecimal weight = BigDecimal.ZERO;
	private String weightUnit = "";
	private BigDecimal volume = BigDecimal.ZERO;
	private String volumeUnit = "";
	private String buyerCode = "";
	private String material = "";
	private String modelNumber = "";
	private String commodityCode = "";
	private String saleable = "";
	/**
	 * A raw List with no default. It stays null until setPartManufacturer is called, so callers
	 * check for null and cast each element.
	 */
	private List partManufacturer;

	/** default constructor */
	public BillItemWithPartInfoResult() {}

	public String getAsmSequenceNo() {
		return asmSequenceNo;
	}

	public void setAsmSequenceNo(String asmSequenceNo) {
		this.asmSequenceNo = asmSequenceNo;
	}

	public String getBill() {
		return bill;
	}

	public void setBill(String bill) {
		this.bill = bill;
	}

	/**
	 * Returns the key object itself. BillItemPK has setters, so changing it through this reference
	 * changes this result's key.
	 */
	public BillItemPK getBillItemPk() {
		return billItemPk;
	}

	public void setBillItemPk(BillItemPK billItemPk) {
		this.billItemPk = billItemPk;
	}

	/**
	 * Returns the stored set reference, so adding to it changes this result's replacements.
	 */
	public Set<BillItemReplacementVO> getBillItemReplacements() {
		return billItemReplacements;
	}

	public void setBillItemReplacements(Set<BillItemReplacementVO> billItemReplacements) {
		this.billItemReplacements = billItemReplacements;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getEngGroup() {
		return engGroup;
	}

	public void setEngGroup(String engGroup) {
		this.engGroup = engGroup;
	}

	public String getKitNumber() {
		return kitNumber;
	}

	public void setKitNumber(String kitNumber) {
		this.kitNumber = kitNumber;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public BigDecimal getPartQuantity() {
		return partQuantity;
	}

	public void setPartQuantity(BigDecimal partQuantity) {
		this.partQuantity = partQuantity;
	}

	public String getSparePart() {
		return sparePart;
	}

	public void setSparePart(String sparePart) {
		this.sparePart = sparePart;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPartUnit() {
		return partUnit;
	}

	public void setPartUnit(String partUnit) {
		this.partUnit = partUnit;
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

	public String getHold() {
		return hold;
	}

	public void setHold(String hold) {
		this.hold = hold;
	}

	public String getTraceable() {
		return traceable;
	}

	public void setTraceable(String traceable) {
		this.traceable = traceable;
	}

	public String getTraceableLevel() {
		return traceableLevel;
	}

	public void setTraceableLevel(String traceableLevel) {
		this.traceableLevel = traceableLevel;
	}

	public String getWi() {
		return wi;
	}

	public void setWi(String wi) {
		this.wi = wi;
	}

	public String getMakeBuy() {
		return makeBuy;
	}

	public void setMakeBuy(String makeBuy) {
		this.makeBuy = makeBuy;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}

	public String getWeightUnit() {
		return weightUnit;
	}

	public void setWeightUnit(String weightUnit) {
		this.weightUnit = weightUnit;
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

	public String getBuyerCode() {
		return buyerCode;
	}

	public void setBuyerCode(String buyerCode) {
		this.buyerCode = buyerCode;
	}

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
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

	public String getSaleable() {
		return saleable;
	}

	public void setSaleable(String saleable) {
		this.saleable = saleable;
	}

	/**
	 * Returns the stored raw list. This class does not fix the element type.
	 */
	public List getPartManufacturer() {
		return partManufacturer;
	}

	public void setPartManufacturer(List partManufacturer) {
		this.partManufacturer = partManufacturer;
	}

	/**
	 * The text form shows only asmSequenceNo, bill, billItemPk and billItemReplacements. The set
	 * prints element by element through its own toString, and every part-level field is left out.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("asmSequenceNo", asmSequenceNo)
			.append("bill", bill)
			.append("billItemPk", billItemPk)
			.append("billItemReplacements", billItemReplacements)
			.toString();
	}
}
