/*
 * Joins a bill's approval and change data with the attributes of its part, such as codes, units,
 * weight, volume and costs, into one serializable bean. Every setter stores the reference it
 * receives and every getter returns that same reference, with no copying or checks. Text fields
 * start as "", the six numeric fields at BigDecimal.ZERO, and dates, keys and the manufacturer
 * list stay null until set. BillOnHandWithPartInfoResult extends this class with stock quantities.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Superclass of BillOnHandWithPartInfoResult, so adding or renaming a member here changes that
 * class too.
 */
public class BillWithPartInfoResult implements Serializable
{
	/**
	 * Text fields default to "", so they read as empty rather than null until set.
	 */
	private String approvedBy = "";
	/**
	 * Dates have no default; approvedDate, createdDate and lastChangeDate stay null until set.
	 */
	private Date approvedDate;
	/**
	 * billPk and partPk are set separately; nothing here makes the bill key match the part key,
	 * although BillPK can be built from a PartPK.
	 */
	private BillPK billPk;
	private String buyerCode = "";
	private String commodityCode = "";
	private Date createdDate;
	private String description = "";
	private String drawing = "";
	private String hold = "";
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String makeBuy = "";
	private String material = "";
	private String modelNumber = "";
	private String origin = "";
	/**
	 * Raw List with no element type; null until setPartManufacturer is called.
	 */
	private List partManufacturer;
	private PartPK partPk;
	private String partUnit = "";
	private String revision = "";
	private String saleable = "";
	private String status = "";
	private String traceable = "";
	private String traceableLevel = "";
	/**
	 * The amount and its unit are kept apart: a volume of 2.5 with volumeUnit "L" reads as 2.5 and
	 * "L", and nothing converts between units. Weight and weightUnit work the same way.
	 */
	private BigDecimal volume = BigDecimal.ZERO;
	private String volumeUnit = "";
	private BigDecimal weight = BigDecimal.ZERO;
	private String weightUnit = "";
	private String wi = "";
	private String bill = "";
	/**
	 * The three price and cost fields default to BigDecimal.ZERO, so an unset price reads as zero.
	 */
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal standardCost = BigDecimal.ZERO;
	private BigDecimal averageCost = BigDecimal.ZERO;

	/** default constructor */
	public BillWithPartInfoResult() {}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public Date getApprovedDate() {
		return approvedDate;
	}

	public void setApprovedDate(Date approvedDate) {
		this.approvedDate = approvedDate;
	}

	public BillPK getBillPk() {
		return billPk;
	}

	public void setBillPk(BillPK billPk) {
		this.billPk = billPk;
	}

	public String getBuyerCode() {
		return buyerCode;
	}

	public void setBuyerCode(String buyerCode) {
		this.buyerCode = buyerCode;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	/**
	 * Returns the stored Date itself, so a caller that changes it also changes this bean; the
	 * other date getters behave the same way.
	 */
	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getMakeBuy() {
		return makeBuy;
	}

	public void setMakeBuy(String makeBuy) {
		this.makeBuy = makeBuy;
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

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public List getPartManufacturer() {
		return partManufacturer;
	}

	public void setPartManufacturer(List partManufacturer) {
		this.partManufacturer = partManufacturer;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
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

	public String getSaleable() {
		return saleable;
	}

	public void setSaleable(String saleable) {
		this.saleable = saleable;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getWi() {
		return wi;
	}

	public void setWi(String wi) {
		this.wi = wi;
	}

	public String getBill() {
		return bill;
	}

	public void setBill(String bill) {
		this.bill = bill;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	/**
	 * Prints only approvedBy, approvedDate, billPk and buyerCode; BillOnHandWithPartInfoResult
	 * overrides this without calling it, so none of these fields appear when that subclass is
	 * printed.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("approvedBy", approvedBy)
			.append("approvedDate", approvedDate)
			.append("billPk", billPk)
			.append("buyerCode", buyerCode)
			.toString();
	}
}
