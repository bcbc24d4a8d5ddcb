/*
 * Holds the stock and cost figures for one tool under its part key: quantities in various states,
 * minimum and maximum levels, costs and prices, usage totals, last purchase references and last in
 * and out dates. Every member is a plain field with a getter and setter, and no method computes
 * one figure from another. No equals, hashCode or toString is declared here, so whatever PO or
 * Object supplies applies.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import com.obriren.bb2.common.PartPK;

public class ToolInventory extends PO implements Serializable
{
	/**
	 * Same key type as Tool's pk; nothing here enforces that it equals the pk of the Tool that
	 * refers to this record.
	 */
	private PartPK pk;
	/**
	 * Numeric fields start at BigDecimal.ZERO, so sums over a fresh record work without null
	 * checks, but a zero may be either a true zero or a value that was never set.
	 */
	private BigDecimal averageCost = BigDecimal.ZERO;
	/**
	 * The code fields start as empty strings rather than null.
	 */
	private String cCode = "";
	private String dCode = "";
	private String eCode = "";
	private BigDecimal inQualityCheckingQty = BigDecimal.ZERO;
	private BigDecimal lastPurchaseCost = BigDecimal.ZERO;
	private String lastPurchaseOrderItemNumber = "";
	private String lastPurchaseOrderNumber = "";
	private BigDecimal leadTime = BigDecimal.ZERO;
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal maxQty = BigDecimal.ZERO;
	private BigDecimal minQty = BigDecimal.ZERO;
	private String modelNumber = "";
	private String oCode = "";
	private BigDecimal onDemandQty = BigDecimal.ZERO;
	private BigDecimal onOrderQty = BigDecimal.ZERO;
	/**
	 * Not computed from the other quantities here: onhand 10 with onloanQty 3 is stored exactly as
	 * given, and no available figure is derived from them.
	 */
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal onloanQty = BigDecimal.ZERO;
	private String pCode = "";
	private BigDecimal quarterUsage = BigDecimal.ZERO;
	private BigDecimal shipInProcessQty = BigDecimal.ZERO;
	private BigDecimal shipInTransactionQty = BigDecimal.ZERO;
	private BigDecimal standardCost = BigDecimal.ZERO;
	/**
	 * Null until assigned, unlike the zero-defaulted numbers; no method here changes it.
	 */
	private Integer version;
	private BigDecimal workInProcessQty = BigDecimal.ZERO;
	private BigDecimal yearUsage = BigDecimal.ZERO;
	/**
	 * An explicit null, the same as Java's default; both movement dates stay null until set and no
	 * method here updates them.
	 */
	private Date lastInDate = null;
	private Date lastOutDate = null;

	/**
	 * Leaves pk null and every other field at its declared default.
	 */
	public ToolInventory() {}

	public PartPK getPk() {
		return pk;
	}

	public void setPk(PartPK pk) {
		this.pk = pk;
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	/**
	 * Under java.beans introspection this getter maps to the property CCode, not cCode, because
	 * the name after get begins with two capitals; the same holds for the other code accessors.
	 */
	public String getCCode() {
		return cCode;
	}

	public void setCCode(String cCode) {
		this.cCode = cCode;
	}

	public String getDCode() {
		return dCode;
	}

	public void setDCode(String dCode) {
		this.dCode = dCode;
	}

	public String getECode() {
		return eCode;
	}

	public void setECode(String eCode) {
		this.eCode = eCode;
	}

	public BigDecimal getInQualityCheckingQty() {
		return inQualityCheckingQty;
	}

	public void setInQualityCheckingQty(BigDecimal inQualityCheckingQty) {
		this.inQualityCheckingQty = inQualityCheckingQty;
	}

	public BigDecimal getLastPurchaseCost() {
		return lastPurchaseCost;
	}

	public void setLastPurchaseCost(BigDecimal lastPurchaseCost) {
		this.lastPurchaseCost = lastPurchaseCost;
	}

	public String getLastPurchaseOrderItemNumber() {
		return lastPurchaseOrderItemNumber;
	}

	public void setLastPurchaseOrderItemNumber(String lastPurchaseOrderItemNumber) {
		this.lastPurchaseOrderItemNumber = lastPurchaseOrderItemNumber;
	}

	public String getLastPurchaseOrderNumber() {
		return lastPurchaseOrderNumber;
	}

	public void setLastPurchaseOrderNumber(String lastPurchaseOrderNumber) {
		this.lastPurchaseOrderNumber = lastPurchaseOrderNumber;
	}

	public BigDecimal getLeadTime() {
		return leadTime;
	}

	public void setLeadTime(BigDecimal leadTime) {
		this.leadTime = leadTime;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getMaxQty() {
		return maxQty;
	}

	public void setMaxQty(BigDecimal maxQty) {
		this.maxQty = maxQty;
	}

	public BigDecimal getMinQty() {
		return minQty;
	}

	public void setMinQty(BigDecimal minQty) {
		this.minQty = minQty;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getOCode() {
		return oCode;
	}

	public void setOCode(String oCode) {
		this.oCode = oCode;
	}

	public BigDecimal getOnDemandQty() {
		return onDemandQty;
	}

	public void setOnDemandQty(BigDecimal onDemandQty) {
		this.onDemandQty = onDemandQty;
	}

	public BigDecimal getOnOrderQty() {
		return onOrderQty;
	}

	public void setOnOrderQty(BigDecimal onOrderQty) {
		this.onOrderQty = onOrderQty;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getOnloanQty() {
		return onloanQty;
	}

	public void setOnloanQty(BigDecimal onloanQty) {
		this.onloanQty = onloanQty;
	}

	public String getPCode() {
		return pCode;
	}

	public void setPCode(String pCode) {
		this.pCode = pCode;
	}

	public BigDecimal getQuarterUsage() {
		return quarterUsage;
	}

	public void setQuarterUsage(BigDecimal quarterUsage) {
		this.quarterUsage = quarterUsage;
	}

	public BigDecimal getShipInProcessQty() {
		return shipInProcessQty;
	}

	public void setShipInProcessQty(BigDecimal shipInProcessQty) {
		this.shipInProcessQty = shipInProcessQty;
	}

	public BigDecimal getShipInTransactionQty() {
		return shipInTransactionQty;
	}

	public void setShipInTransactionQty(BigDecimal shipInTransactionQty) {
		this.shipInTransactionQty = shipInTransactionQty;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public BigDecimal getWorkInProcessQty() {
		return workInProcessQty;
	}

	public void setWorkInProcessQty(BigDecimal workInProcessQty) {
		this.workInProcessQty = workInProcessQty;
	}

	public BigDecimal getYearUsage() {
		return yearUsage;
	}

	public void setYearUsage(BigDecimal yearUsage) {
		this.yearUsage = yearUsage;
	}

	public Date getLastInDate() {
		return lastInDate;
	}

	public void setLastInDate(Date lastInDate) {
		this.lastInDate = lastInDate;
	}

	public Date getLastOutDate() {
		return lastOutDate;
	}

	public void setLastOutDate(Date lastOutDate) {
		this.lastOutDate = lastOutDate;
	}
}
