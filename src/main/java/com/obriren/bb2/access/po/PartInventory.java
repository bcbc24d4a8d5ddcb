/*
 * Holds the inventory state of one part under a PartPK key: stock quantities, prices and costs,
 * purchase history, min and max limits, usage, several short codes, and movement and recost dates.
 * Every BigDecimal starts at zero, every String at "", version at -1 and recostedDate at the
 * factory time, which leaves pk, lastInDate and lastOutDate null. No field is computed from
 * another; each is stored exactly as its setter receives it. Identity is the key alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.PartPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartInventory extends PO implements Serializable {

	/**
	 * The only input to equals, hashCode and toString; null until setPk is called.
	 */
	private PartPK pk;
	/**
	 * Starts at -1 rather than null, so a new instance has a non-null version that no non-negative
	 * value shares; setVersion(null) can still clear it.
	 */
	private Integer version = -1;
	private String modelNumber = "";
	private String active = "";
	/**
	 * This and every other BigDecimal field start at BigDecimal.ZERO, so adding or comparing unset
	 * values needs no null check.
	 */
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal shippedQty = BigDecimal.ZERO;
	private BigDecimal receivedQty = BigDecimal.ZERO;
	private BigDecimal workInProcessQty = BigDecimal.ZERO;
	private BigDecimal onloanQty = BigDecimal.ZERO;
	private BigDecimal consignedQty = BigDecimal.ZERO;
	private BigDecimal inQualityCheckingQty = BigDecimal.ZERO;
	private BigDecimal onDemandQty = BigDecimal.ZERO;
	private BigDecimal onOrderQty = BigDecimal.ZERO;
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal averageCost = BigDecimal.ZERO;
	private BigDecimal standardCost = BigDecimal.ZERO;
	private BigDecimal firstInCost = BigDecimal.ZERO;
	/**
	 * The accessors are getPCode and setPCode. Under JavaBeans naming, a property whose first two
	 * letters are upper case keeps them, so tools see "PCode", not "pCode". The same holds for the
	 * cCode, oCode, dCode and eCode accessors.
	 */
	private String pCode = "";
	private String cCode = "";
	private String oCode = "";
	private String dCode = "";
	private String eCode = "";
	private String purchaseOrderUnit = "";
	private String salesOrderUnit = "";
	private BigDecimal leadTime = BigDecimal.ZERO;
	/**
	 * No check keeps minQty at or below maxQty; with both at zero by default, an unset pair reads
	 * 0 and 0.
	 */
	private BigDecimal minQty = BigDecimal.ZERO;
	private BigDecimal maxQty = BigDecimal.ZERO;
	private BigDecimal yearUsage = BigDecimal.ZERO;
	private BigDecimal quarterUsage = BigDecimal.ZERO;
	private String ga = "";
	/**
	 * Both purchase costs start at zero and are set independently; nothing copies purchaseCost
	 * into lastPurchaseCost.
	 */
	private BigDecimal purchaseCost = BigDecimal.ZERO;
	private BigDecimal lastPurchaseCost = BigDecimal.ZERO;
	private String lastPurchaseOrderNumber = "";
	/**
	 * Held as a String, while PartIssued keeps its item number as a Short.
	 */
	private String lastPurchaseOrderItemNumber = "";
	private BigDecimal shipInProcessQty = BigDecimal.ZERO;
	private BigDecimal shipInTransactionQty = BigDecimal.ZERO;
	/**
	 * Set during construction to whatever BB2TimeFactory.getBB2Time() returns, unlike the other
	 * two dates; a later setRecostedDate replaces it.
	 */
	private Date recostedDate = BB2TimeFactory.getBB2Time();
	/**
	 * Explicit null, the same as Java's default; both movement dates stay unset until a setter
	 * fills them.
	 */
	private Date lastOutDate = null;
	private Date lastInDate = null;
	/**
	 * Plain String; no PartClass object is held, and nothing here checks the value against one.
	 */
	private String partClass = "";
	/**
	 * Stored as given, not computed here from standardCost, averageCost or any other cost.
	 */
	private BigDecimal varianceCost = BigDecimal.ZERO;

	public PartPK getPk() {
		return pk;
	}

	public void setPk(PartPK pk) {
		this.pk = pk;
	}

	public Integer getVersion() {
		return version;
	}

	/**
	 * Accepts null, which replaces the -1 default.
	 */
	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	/**
	 * Stores the reference as given; BigDecimal is immutable, so sharing the caller's object
	 * cannot alter this field later.
	 */
	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getShippedQty() {
		return shippedQty;
	}

	public void setShippedQty(BigDecimal shippedQty) {
		this.shippedQty = shippedQty;
	}

	public BigDecimal getReceivedQty() {
		return receivedQty;
	}

	public void setReceivedQty(BigDecimal receivedQty) {
		this.receivedQty = receivedQty;
	}

	public BigDecimal getWorkInProcessQty() {
		return workInProcessQty;
	}

	public void setWorkInProcessQty(BigDecimal workInProcessQty) {
		this.workInProcessQty = workInProcessQty;
	}

	public BigDecimal getOnloanQty() {
		return onloanQty;
	}

	public void setOnloanQty(BigDecimal onloanQty) {
		this.onloanQty = onloanQty;
	}

	public BigDecimal getConsignedQty() {
		return consignedQty;
	}

	public void setConsignedQty(BigDecimal consignedQty) {
		this.consignedQty = consignedQty;
	}

	public BigDecimal getInQualityCheckingQty() {
		return inQualityCheckingQty;
	}

	public void setInQualityCheckingQty(BigDecimal inQualityCheckingQty) {
		this.inQualityCheckingQty = inQualityCheckingQty;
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

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public BigDecimal getFirstInCost() {
		return firstInCost;
	}

	public void setFirstInCost(BigDecimal firstInCost) {
		this.firstInCost = firstInCost;
	}

	public String getPCode() {
		return pCode;
	}

	public void setPCode(String pCode) {
		this.pCode = pCode;
	}

	public String getCCode() {
		return cCode;
	}

	public void setCCode(String cCode) {
		this.cCode = cCode;
	}

	public String getOCode() {
		return oCode;
	}

	public void setOCode(String oCode) {
		this.oCode = oCode;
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

	public String getPurchaseOrderUnit() {
		return purchaseOrderUnit;
	}

	public void setPurchaseOrderUnit(String purchaseOrderUnit) {
		this.purchaseOrderUnit = purchaseOrderUnit;
	}

	public String getSalesOrderUnit() {
		return salesOrderUnit;
	}

	public void setSalesOrderUnit(String salesOrderUnit) {
		this.salesOrderUnit = salesOrderUnit;
	}

	public BigDecimal getLeadTime() {
		return leadTime;
	}

	public void setLeadTime(BigDecimal leadTime) {
		this.leadTime = leadTime;
	}

	public BigDecimal getMinQty() {
		return minQty;
	}

	public void setMinQty(BigDecimal minQty) {
		this.minQty = minQty;
	}

	public BigDecimal getMaxQty() {
		return maxQty;
	}

	public void setMaxQty(BigDecimal maxQty) {
		this.maxQty = maxQty;
	}

	public BigDecimal getYearUsage() {
		return yearUsage;
	}

	public void setYearUsage(BigDecimal yearUsage) {
		this.yearUsage = yearUsage;
	}

	public BigDecimal getQuarterUsage() {
		return quarterUsage;
	}

	public void setQuarterUsage(BigDecimal quarterUsage) {
		this.quarterUsage = quarterUsage;
	}

	public String getGa() {
		return ga;
	}

	public void setGa(String ga) {
		this.ga = ga;
	}

	public BigDecimal getPurchaseCost() {
		return purchaseCost;
	}

	public void setPurchaseCost(BigDecimal purchaseCost) {
		this.purchaseCost = purchaseCost;
	}

	public BigDecimal getLastPurchaseCost() {
		return lastPurchaseCost;
	}

	public void setLastPurchaseCost(BigDecimal lastPurchaseCost) {
		this.lastPurchaseCost = lastPurchaseCost;
	}

	public String getLastPurchaseOrderNumber() {
		return lastPurchaseOrderNumber;
	}

	public void setLastPurchaseOrderNumber(String lastPurchaseOrderNumber) {
		this.lastPurchaseOrderNumber = lastPurchaseOrderNumber;
	}

	public String getLastPurchaseOrderItemNumber() {
		return lastPurchaseOrderItemNumber;
	}

	public void setLastPurchaseOrderItemNumber(String lastPurchaseOrderItemNumber) {
		this.lastPurchaseOrderItemNumber = lastPurchaseOrderItemNumber;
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

	public Date getRecostedDate() {
		return recostedDate;
	}

	public void setRecostedDate(Date recostedDate) {
		this.recostedDate = recostedDate;
	}

	public Date getLastOutDate() {
		return lastOutDate;
	}

	public void setLastOutDate(Date lastOutDate) {
		this.lastOutDate = lastOutDate;
	}

	public Date getLastInDate() {
		return lastInDate;
	}

	public void setLastInDate(Date lastInDate) {
		this.lastInDate = lastInDate;
	}

	public String getPartClass() {
		return partClass;
	}

	public void setPartClass(String partClass) {
		this.partClass = partClass;
	}

	public BigDecimal getVarianceCost() {
		return varianceCost;
	}

	public void setVarianceCost(BigDecimal varianceCost) {
		this.varianceCost = varianceCost;
	}

	/**
	 * Prints only the key, so log lines show which part this is but none of its quantities, costs
	 * or dates.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Compares pk only, so two snapshots of one part with different onhand or version are equal,
	 * and a Set holds just one of them.
	 */
	public boolean equals(Object other) {
		// Any object that is not a PartInventory, null included, is unequal.
		if (!(other instanceof PartInventory)) return false;
		PartInventory castOther = (PartInventory) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Built from pk alone to stay consistent with equals; changing pk while the instance sits in a
	 * hash-based collection leaves it filed under the old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
