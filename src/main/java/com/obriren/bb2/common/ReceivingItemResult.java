/*
 * Carries what receiving needs for one order item: order and item numbers, part key and
 * description, ordered and received quantities with minimum and maximum, and unit data. It also
 * carries cost, codes, notes, stock totals, part locations, tracking entries and receivability
 * flags. Every member is a plain field with a getter and setter, and no method computes one value
 * from another.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class ReceivingItemResult implements Serializable
{

	private String poUnit = "";
	/**
	 * Stored beside poUnit and unit; this class does not relate poUnitQty to either of them.
	 */
	private BigDecimal poUnitQty = BigDecimal.ZERO;
	private String orderNumber = "";
	private String itemNumber = "";
	/**
	 * Null until set, unlike the string fields, which start as "".
	 */
	private PartPK partPk;
	private String partFrom = "";
	private String revision = "";
	private String drawing = "";
	private String description = "";
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal quantityReceived = BigDecimal.ZERO;
	private String unit = "";
	private String mfg = "";
	private String mpn = "";
	private Date poItemShipDate;
	/**
	 * minReceived and maxReceived both start at zero and are not checked here against quantity or
	 * quantityReceived, so whoever sets them must keep min <= max.
	 */
	private BigDecimal minReceived = BigDecimal.ZERO;
	private BigDecimal maxReceived = BigDecimal.ZERO;
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	/**
	 * Under the JavaBeans naming rule, a name whose first two letters are capitals is not
	 * lowercased, so getQCode and setQCode form the property QCode, matching this field; RCode
	 * works the same way.
	 */
	private String QCode = "";
	private String RCode = "";
	private String comments = "";
	private String privateNotes = "";
	private String refDoc1 = "";
	private String refDoc2 = "";
	private BigDecimal irTotalRefQty = BigDecimal.ZERO;
	private String status = "";
	/**
	 * totalOnhand and totalOnDemand start at zero and are stored as given, not recomputed from
	 * partLocations.
	 */
	private BigDecimal totalOnhand = BigDecimal.ZERO;
	private BigDecimal totalOnDemand = BigDecimal.ZERO;
	/**
	 * These are raw Sets, so element types are unchecked and callers cast what they read.
	 */
	private Set partLocations = new HashSet();
	/**
	 * Unlike the other collections, this starts null, so getPartTracking returns null until a
	 * LinkedHashSet is set; a LinkedHashSet keeps its entries in insertion order.
	 */
	private LinkedHashSet partTracking;
	private boolean traceable;
	private Set receivedToOrderItems = new HashSet();
	// only a work order item waits for its issues (WareHouseReceiverDao); any other is received in full
	private boolean itemReceivableAll = true;
	/**
	 * The two flags are independent: a fresh object has itemReceivable false and itemReceivableAll
	 * true, and nothing here keeps them consistent.
	 */
	private boolean itemReceivable;
	private String irNumber = "";
	private BigDecimal qtyQualified = BigDecimal.ZERO;
	/**
	 * qtyQualified and qtyCheck start at zero and are kept apart from quantityReceived in this
	 * class.
	 */
	private BigDecimal qtyCheck = BigDecimal.ZERO;

	public String getPoUnit() {
		return poUnit;
	}

	public void setPoUnit(String poUnit) {
		this.poUnit = poUnit;
	}

	public BigDecimal getPoUnitQty() {
		return poUnitQty;
	}

	public void setPoUnitQty(BigDecimal poUnitQty) {
		this.poUnitQty = poUnitQty;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getQuantityReceived() {
		return quantityReceived;
	}

	/**
	 * Stored as given, with no check against minReceived, maxReceived or quantity.
	 */
	public void setQuantityReceived(BigDecimal quantityReceived) {
		this.quantityReceived = quantityReceived;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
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

	public Date getPoItemShipDate() {
		return poItemShipDate;
	}

	public void setPoItemShipDate(Date poItemShipDate) {
		this.poItemShipDate = poItemShipDate;
	}

	public BigDecimal getMinReceived() {
		return minReceived;
	}

	public void setMinReceived(BigDecimal minReceived) {
		this.minReceived = minReceived;
	}

	public BigDecimal getMaxReceived() {
		return maxReceived;
	}

	public void setMaxReceived(BigDecimal maxReceived) {
		this.maxReceived = maxReceived;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public String getQCode() {
		return QCode;
	}

	public void setQCode(String QCode) {
		this.QCode = QCode;
	}

	public String getRCode() {
		return RCode;
	}

	public void setRCode(String RCode) {
		this.RCode = RCode;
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

	public BigDecimal getIrTotalRefQty() {
		return irTotalRefQty;
	}

	public void setIrTotalRefQty(BigDecimal irTotalRefQty) {
		this.irTotalRefQty = irTotalRefQty;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getTotalOnhand() {
		return totalOnhand;
	}

	public void setTotalOnhand(BigDecimal totalOnhand) {
		this.totalOnhand = totalOnhand;
	}

	public BigDecimal getTotalOnDemand() {
		return totalOnDemand;
	}

	public void setTotalOnDemand(BigDecimal totalOnDemand) {
		this.totalOnDemand = totalOnDemand;
	}

	public Set getPartLocations() {
		return partLocations;
	}

	public void setPartLocations(Set partLocations) {
		this.partLocations = partLocations;
	}

	/**
	 * Returns the stored set itself, so a caller must handle null, and any change made through it
	 * shows here.
	 */
	public LinkedHashSet getPartTracking() {
		return partTracking;
	}

	public void setPartTracking(LinkedHashSet partTracking) {
		this.partTracking = partTracking;
	}

	public boolean isTraceable() {
		return traceable;
	}

	public void setTraceable(boolean traceable) {
		this.traceable = traceable;
	}

	/**
	 * Returns the live set, so adding to it changes this result.
	 */
	public Set getReceivedToOrderItems() {
		return receivedToOrderItems;
	}

	public void setReceivedToOrderItems(Set receivedToOrderItems) {
		this.receivedToOrderItems = receivedToOrderItems;
	}

	public boolean isItemReceivableAll() {
		return itemReceivableAll;
	}

	public void setItemReceivableAll(boolean itemReceivableAll) {
		this.itemReceivableAll = itemReceivableAll;
	}

	public boolean isItemReceivable() {
		return itemReceivable;
	}

	public void setItemReceivable(boolean itemReceivable) {
		this.itemReceivable = itemReceivable;
	}

	public String getIrNumber() {
		return irNumber;
	}

	public void setIrNumber(String irNumber) {
		this.irNumber = irNumber;
	}

	public BigDecimal getQtyQualified() {
		return qtyQualified;
	}

	public void setQtyQualified(BigDecimal qtyQualified) {
		this.qtyQualified = qtyQualified;
	}

	public BigDecimal getQtyCheck() {
		return qtyCheck;
	}

	public void setQtyCheck(BigDecimal qtyCheck) {
		this.qtyCheck = qtyCheck;
	}
}
