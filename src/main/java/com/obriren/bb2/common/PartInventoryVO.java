/*
 * Holds one part's inventory state as a plain serializable value object: on-hand and other stock
 * quantities, several costs and prices, reorder limits, usage figures, order units, code strings
 * and a few dates. Each field is read and written only through its own getter and setter, and no
 * method here derives one figure from another, so any arithmetic on these values happens in
 * callers. Identity rests on pk alone: equals, hashCode, toString and uniqueStr all read it, and
 * no other field takes part in them. Most fields start as empty strings or zero, while pk,
 * lastOutDate and lastInDate start null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartInventoryVO extends VO implements Serializable {

  /**
   * The only field that equals, hashCode, toString and uniqueStr look at. It starts null, and two
   * objects whose pk are both null compare equal, so pk has to be set before objects are compared
   * or put into hash-based collections if they are to stay distinct.
   */
  private PartPK pk;
  /**
   * Starts at -1 rather than null, so getVersion on a new object returns -1 until setVersion
   * stores something else.
   */
  private Integer version = -1;
  /**
   * String fields in this class start as empty strings, so their getters return an empty string
   * rather than null on a new object; a setter called with null still stores null.
   */
  private String modelNumber = "";

  private String active = "";

  /**
   * Every quantity, cost, usage, limit and lead-time field starts at BigDecimal.ZERO, so a freshly
   * built object reports zero instead of null. The setters store whatever they receive, null
   * included, and nothing here checks for negative values or keeps the quantities consistent with
   * one another.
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
  /**
   * Declared next to standardCost, but its getter and setter sit near the end of the class,
   * together with the accessors for varianceCost and lastPurchaseCost.
   */
  private BigDecimal firstInCost = BigDecimal.ZERO;

//part service contract
  private String pCode = "";
//part discount
  private String cCode = "";

//part location (access to issue or return)
  private String oCode = "";

//part control code
  private String dCode = "";
  private String eCode = "";

//  part unit;
  private String purchaseOrderUnit = "";
  private String salesOrderUnit = "";

  private BigDecimal leadTime = BigDecimal.ZERO;

  private BigDecimal minQty = BigDecimal.ZERO;
  private BigDecimal maxQty = BigDecimal.ZERO;

  private BigDecimal yearUsage = BigDecimal.ZERO;
  private BigDecimal quarterUsage = BigDecimal.ZERO;

  private String ga = "";
  private BigDecimal purchaseCost = BigDecimal.ZERO;
  private BigDecimal lastPurchaseCost = BigDecimal.ZERO;
  private String lastPurchaseOrderNumber = "";
  private String lastPurchaseOrderItemNumber = "";

//货物处理 不会受到是否消费了引起的修改
  private BigDecimal shipInProcessQty = BigDecimal.ZERO;

//货物在运输中
  private BigDecimal shipInTransactionQty = BigDecimal.ZERO;

  /**
   * Evaluated once per instance when the object is built, so each new object carries whatever
   * BB2TimeFactory.getBB2Time() returned at that moment until setRecostedDate replaces it.
   */
  private Date recostedDate = BB2TimeFactory.getBB2Time();

  /**
   * Unlike recostedDate, both of these dates stay null until a setter assigns them, so callers
   * reading them must allow for null.
   */
  private Date lastOutDate = null;
  private Date lastInDate = null;

  private String partClass = "";
  private BigDecimal varianceCost = BigDecimal.ZERO;

  public PartPK getPk() {
    return pk;
  }


  public void setPk(PartPK p) {
    pk = p;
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


  public Integer getVersion() {
    return version;
  }


  public BigDecimal getShipInProcessQty() {
    return shipInProcessQty;
  }


  public BigDecimal getShipInTransactionQty() {
    return shipInTransactionQty;
  }


  /**
   * Returns the stored Date itself, not a copy. Date is mutable, so a caller that changes the
   * returned object changes this object's recosted date as well.
   */
  public Date getRecostedDate() {
    return recostedDate;
  }


  public void setPurchaseCost(BigDecimal purchaseCost) {
    this.purchaseCost = purchaseCost;
  }


  public void setVersion(Integer version) {
    this.version = version;
  }


  public void setShipInProcessQty(BigDecimal shipInProcessQty) {
    this.shipInProcessQty = shipInProcessQty;
  }


  public void setShipInTransactionQty(BigDecimal shipInTransactionQty) {
    this.shipInTransactionQty = shipInTransactionQty;
  }


  /**
   * Keeps the caller's Date reference, so later changes the caller makes to that Date show up
   * here.
   */
  public void setRecostedDate(Date recostedDate) {
    this.recostedDate = recostedDate;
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


  public String getPartClass() {
    return partClass;
  }


  public void setPartClass(String partClass) {
    this.partClass = partClass;
  }

  /**
   * Prints only pk, so two objects with different quantities or costs but the same pk produce the
   * same text.
   */
  public String toString() {
    return new ToStringBuilder(this).
        append("pk", getPk()).
        toString();
  }

  /**
   * Compares pk only. Because the test is instanceof, a subclass instance with an equal pk counts
   * as equal, and a null argument returns false. Two objects whose pk are both null compare equal.
   */
  public boolean equals(Object other) {
    if ( !(other instanceof PartInventoryVO))
      return false;
    PartInventoryVO castOther = (PartInventoryVO) other;
    return new EqualsBuilder().
        append(getPk(), castOther.getPk()).
        isEquals();
  }

  /**
   * Hashes pk alone, which keeps it consistent with equals: objects with equal pk always get the
   * same hash code.
   */
  public int hashCode() {
    return new HashCodeBuilder().
        append(getPk()).
        toHashCode();
  }

  /**
   * Builds a key from class name and pk, for example "com.obriren.bb2.common.PartInventoryVO#" plus
   * pk's toString. A null pk appends "null".
   */
  public String uniqueStr() {
    StringBuilder sb = new StringBuilder();
    // Uses the runtime class name, so a subclass instance yields a different key than a
    // PartInventoryVO with the same pk, even though equals treats the two as equal.
    sb.append(getClass().getName());
    sb.append("#");
    sb.append(getPk());
    return sb.toString();
  }

  /**
   * @return Returns the firstInCost.
   */
  public BigDecimal getFirstInCost() {
    return firstInCost;
  }


  /**
   * @param firstInCost The firstInCost to set.
   */
  public void setFirstInCost(BigDecimal firstInCost) {
    this.firstInCost = firstInCost;
  }


  /**
   * @return Returns the varianceCost.
   */
  public BigDecimal getVarianceCost() {
    return varianceCost;
  }


  /**
   * @param varianceCost The varianceCost to set.
   */
  public void setVarianceCost(BigDecimal varianceCost) {
    this.varianceCost = varianceCost;
  }

  /**
   * @return Returns the lastPurchaseCost.
   */
  public BigDecimal getLastPurchaseCost() {
    return lastPurchaseCost;
  }

  /**
   * @param lastPurchaseCost The lastPurchaseCost to set.
   */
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
}
