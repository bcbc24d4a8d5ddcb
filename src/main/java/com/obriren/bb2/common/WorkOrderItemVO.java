/*
 * Holds one work order item as a serializable bean extending VO: part identity, mfg and mpn
 * fields, status and review data, pricing and work order amounts, dates, notes, two reference
 * document sets, and the current instruction sequence with its work center. Only pk takes part in
 * toString, equals and hashCode, so two instances with the same pk are interchangeable in sets and
 * maps. No method computes anything: amounts such as extendPrice or woTotal are stored exactly as
 * set. Keeping them consistent with quantity, discount and taxRate rests with the callers.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderItemVO extends VO implements Serializable {

	/**
	 * This is the only field compared by equals and hashCode and printed by toString. It starts
	 * null, and all instances whose pk is still null are equal to each other.
	 */
	private WorkOrderItemPK pk;
	/**
	 * All String fields start empty rather than null, so callers can compare or concatenate them
	 * without a null check until a setter stores null.
	 */
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String revision = "";
	private String dwg = "";
	private String modelNumber = "";
	private String description = "";
	private String unit = "";
	private String mfg = "";
	private String mpn = "";
	private String mpnRev = "";
	private String wiFlag = "";
	private String setId = "";
	private String status = "";
	private String mfgStatus = "";
	private String relatedDoc = "";
	private String referenceDoc1 = "";
	private String referenceDoc2 = "";
	/**
	 * Primitive booleans, so both default to false.
	 */
	private boolean masterWorkOrder;
	private boolean costAlarm;
	/**
	 * Every BigDecimal amount starts at BigDecimal.ZERO, so a sum over unset items adds zero
	 * instead of failing on null.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal quantityAsm = BigDecimal.ZERO;
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	private BigDecimal stdCostPerUnit = BigDecimal.ZERO;
	private BigDecimal originalCost = BigDecimal.ZERO;
	private BigDecimal overPercent = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private BigDecimal extendPrice = BigDecimal.ZERO;
	private BigDecimal woSub = BigDecimal.ZERO;
	private BigDecimal woDisc = BigDecimal.ZERO;
	private BigDecimal woTax = BigDecimal.ZERO;
	private BigDecimal woTotal = BigDecimal.ZERO;
	private BigDecimal woOpen = BigDecimal.ZERO;
	private BigDecimal woMade = BigDecimal.ZERO;
	/**
	 * The Date fields have no default and stay null until set.
	 */
	private Date dateRequired;
	private Date startDate;
	private Date original;
	private Date actual;
	/**
	 * A primitive int, so an unset item reports 0 delay days, never null.
	 */
	private int delayDays;
	private String reviewedBy = "";
	private Date reviewedDate;
	private String reviewDescription = "";
	private String workOrderItemComments = "";
	private String workOrderItemPrivateNotes = "";
	/**
	 * Raw sets initialised to an empty HashSet, so a new item never returns null from the getter;
	 * no element type is fixed here.
	 */
	private Set refDocOnes = new HashSet();
	private Set refDocTwoes = new HashSet();
	private String hold = "";
	private String qr = "";
	private String shipVia = "";
	/**
	 * These three strings are stored independently; nothing here keeps the sequence, its work
	 * center and the work center description in step.
	 */
	private String wowiCurrentInstrucationSeq = "";
	private String wowiCurrentInstrucationSeqWC = "";
	private String wowiCurrentInstrucationSeqWCDesc = "";

	public WorkOrderItemVO() {}

	public WorkOrderItemPK getPk() {
		return pk;
	}

	public void setPk(WorkOrderItemPK pk) {
		this.pk = pk;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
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

	public String getDwg() {
		return dwg;
	}

	public void setDwg(String dwg) {
		this.dwg = dwg;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getMpnRev() {
		return mpnRev;
	}

	public void setMpnRev(String mpnRev) {
		this.mpnRev = mpnRev;
	}

	public String getWiFlag() {
		return wiFlag;
	}

	public void setWiFlag(String wiFlag) {
		this.wiFlag = wiFlag;
	}

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMfgStatus() {
		return mfgStatus;
	}

	public void setMfgStatus(String mfgStatus) {
		this.mfgStatus = mfgStatus;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getReferenceDoc1() {
		return referenceDoc1;
	}

	public void setReferenceDoc1(String referenceDoc1) {
		this.referenceDoc1 = referenceDoc1;
	}

	public String getReferenceDoc2() {
		return referenceDoc2;
	}

	public void setReferenceDoc2(String referenceDoc2) {
		this.referenceDoc2 = referenceDoc2;
	}

	public boolean isMasterWorkOrder() {
		return masterWorkOrder;
	}

	public void setMasterWorkOrder(boolean masterWorkOrder) {
		this.masterWorkOrder = masterWorkOrder;
	}

	public boolean isCostAlarm() {
		return costAlarm;
	}

	public void setCostAlarm(boolean costAlarm) {
		this.costAlarm = costAlarm;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getQuantityAsm() {
		return quantityAsm;
	}

	public void setQuantityAsm(BigDecimal quantityAsm) {
		this.quantityAsm = quantityAsm;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public BigDecimal getStdCostPerUnit() {
		return stdCostPerUnit;
	}

	public void setStdCostPerUnit(BigDecimal stdCostPerUnit) {
		this.stdCostPerUnit = stdCostPerUnit;
	}

	public BigDecimal getOriginalCost() {
		return originalCost;
	}

	public void setOriginalCost(BigDecimal originalCost) {
		this.originalCost = originalCost;
	}

	public BigDecimal getOverPercent() {
		return overPercent;
	}

	public void setOverPercent(BigDecimal overPercent) {
		this.overPercent = overPercent;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public BigDecimal getExtendPrice() {
		return extendPrice;
	}

	public void setExtendPrice(BigDecimal extendPrice) {
		this.extendPrice = extendPrice;
	}

	public BigDecimal getWoSub() {
		return woSub;
	}

	public void setWoSub(BigDecimal woSub) {
		this.woSub = woSub;
	}

	public BigDecimal getWoDisc() {
		return woDisc;
	}

	public void setWoDisc(BigDecimal woDisc) {
		this.woDisc = woDisc;
	}

	public BigDecimal getWoTax() {
		return woTax;
	}

	public void setWoTax(BigDecimal woTax) {
		this.woTax = woTax;
	}

	public BigDecimal getWoTotal() {
		return woTotal;
	}

	public void setWoTotal(BigDecimal woTotal) {
		this.woTotal = woTotal;
	}

	public BigDecimal getWoOpen() {
		return woOpen;
	}

	public void setWoOpen(BigDecimal woOpen) {
		this.woOpen = woOpen;
	}

	public BigDecimal getWoMade() {
		return woMade;
	}

	public void setWoMade(BigDecimal woMade) {
		this.woMade = woMade;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getOriginal() {
		return original;
	}

	public void setOriginal(Date original) {
		this.original = original;
	}

	public Date getActual() {
		return actual;
	}

	public void setActual(Date actual) {
		this.actual = actual;
	}

	public int getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(int delayDays) {
		this.delayDays = delayDays;
	}

	public String getReviewedBy() {
		return reviewedBy;
	}

	public void setReviewedBy(String reviewedBy) {
		this.reviewedBy = reviewedBy;
	}

	public Date getReviewedDate() {
		return reviewedDate;
	}

	public void setReviewedDate(Date reviewedDate) {
		this.reviewedDate = reviewedDate;
	}

	public String getReviewDescription() {
		return reviewDescription;
	}

	public void setReviewDescription(String reviewDescription) {
		this.reviewDescription = reviewDescription;
	}

	public String getWorkOrderItemComments() {
		return workOrderItemComments;
	}

	public void setWorkOrderItemComments(String workOrderItemComments) {
		this.workOrderItemComments = workOrderItemComments;
	}

	public String getWorkOrderItemPrivateNotes() {
		return workOrderItemPrivateNotes;
	}

	public void setWorkOrderItemPrivateNotes(String workOrderItemPrivateNotes) {
		this.workOrderItemPrivateNotes = workOrderItemPrivateNotes;
	}

	/**
	 * Returns the held set itself, so adding to or removing from the returned set changes this
	 * item's contents.
	 */
	public Set getRefDocOnes() {
		return refDocOnes;
	}

	/**
	 * Stores the caller's reference in place of the current set; passing null makes getRefDocOnes
	 * return null afterwards.
	 */
	public void setRefDocOnes(Set refDocOnes) {
		this.refDocOnes = refDocOnes;
	}

	/**
	 * Returns the held set itself, in the same way as getRefDocOnes, for the second reference set.
	 */
	public Set getRefDocTwoes() {
		return refDocTwoes;
	}

	public void setRefDocTwoes(Set refDocTwoes) {
		this.refDocTwoes = refDocTwoes;
	}

	public String getHold() {
		return hold;
	}

	public void setHold(String hold) {
		this.hold = hold;
	}

	public String getQr() {
		return qr;
	}

	public void setQr(String qr) {
		this.qr = qr;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getWowiCurrentInstrucationSeq() {
		return wowiCurrentInstrucationSeq;
	}

	public void setWowiCurrentInstrucationSeq(String wowiCurrentInstrucationSeq) {
		this.wowiCurrentInstrucationSeq = wowiCurrentInstrucationSeq;
	}

	public String getWowiCurrentInstrucationSeqWC() {
		return wowiCurrentInstrucationSeqWC;
	}

	public void setWowiCurrentInstrucationSeqWC(String wowiCurrentInstrucationSeqWC) {
		this.wowiCurrentInstrucationSeqWC = wowiCurrentInstrucationSeqWC;
	}

	public String getWowiCurrentInstrucationSeqWCDesc() {
		return wowiCurrentInstrucationSeqWCDesc;
	}

	public void setWowiCurrentInstrucationSeqWCDesc(String wowiCurrentInstrucationSeqWCDesc) {
		this.wowiCurrentInstrucationSeqWCDesc = wowiCurrentInstrucationSeqWCDesc;
	}

	/**
	 * Prints only pk through ToStringBuilder, so the output shows which item it is but none of its
	 * values.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	/**
	 * Equality depends only on pk. Instanceof accepts subclasses and rejects null, and
	 * EqualsBuilder compares the two pk values with equals, treating two nulls as equal. For
	 * example, two items with the same pk but different quantity are equal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof WorkOrderItemVO) ) return false;
		WorkOrderItemVO castOther = (WorkOrderItemVO) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	/**
	 * Builds the hash from pk alone so it agrees with equals; changing pk while the item is held
	 * in a HashSet or as a HashMap key leaves it under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
