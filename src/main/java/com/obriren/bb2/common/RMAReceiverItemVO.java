/*
 * Serializable, mutable value object for one received RMA line, extending VO. Its identity lives
 * in a separate RMAReceiverItemPK, and it holds part data, reference documents, quantities, prices
 * and cost figures as plain fields. No accessor computes or cross-checks anything, so the amount
 * fields hold only what callers set. Identity, hashing and the string form are all taken from the
 * key alone, which ties this object's behaviour in sets and maps to the key's own equals and
 * hashCode.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RMAReceiverItemVO extends VO implements Serializable
{

	/**
	 * pk has no default and stays null until setPk is called. Equality and hashing still work with
	 * a null pk, and two items that both lack one compare equal.
	 */
	private RMAReceiverItemPK pk;
	/**
	 * Text fields default to empty strings and amount fields to BigDecimal.ZERO, so getters on a
	 * new item return non-null values. Setters pass null through unchecked.
	 */
	private String status = "";
	private String description = "";
	private String mfg = "";
	private String mpn = "";
	private String model = "";
	private String revision = "";
	private String unit = "";
	private String refDoc1 = "";
	private String refDoc2 = "";
	/**
	 * quantity and quantityRcv are separate fields with no link in this class; setting one never
	 * changes the other.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	/**
	 * datePaid has no default and reads as null until set.
	 */
	private Date datePaid;
	private String comments = "";
	/**
	 * price, discount, cmNet, cmTotal, cmDisc and cmTax are stored independently. Nothing here
	 * derives one from the others, so any total a caller needs must be computed and set
	 * explicitly.
	 */
	private BigDecimal price = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal cmNet = BigDecimal.ZERO;
	private BigDecimal taxr = BigDecimal.ZERO;
	private BigDecimal quantityRcv = BigDecimal.ZERO;
	private BigDecimal cmTotal = BigDecimal.ZERO;
	private BigDecimal cmDisc = BigDecimal.ZERO;
	private BigDecimal cmTax = BigDecimal.ZERO;
	private BigDecimal salesCost = BigDecimal.ZERO;
	private String notes = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String locate = "";
	private String condition = "";
	/**
	 * currentCost, currentStdCost, salesCost and salesStdCost are likewise independent values,
	 * with nothing deriving one from another.
	 */
	private BigDecimal currentCost = BigDecimal.ZERO;
	private String rmaNumber = "";
	private String serial = "";
	private BigDecimal currentStdCost = BigDecimal.ZERO;
	private String receivedBy = "";
	private BigDecimal salesStdCost = BigDecimal.ZERO;

	public RMAReceiverItemVO() {
	}

	/**
	 * Returns the stored key object itself. Changing its receiverNumber or itemNumber through this
	 * reference also changes this item's equality and hash code.
	 */
	public RMAReceiverItemPK getPk() {
		return pk;
	}

	public void setPk(RMAReceiverItemPK pk) {
		this.pk = pk;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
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

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public Date getDatePaid() {
		return datePaid;
	}

	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getCmNet() {
		return cmNet;
	}

	public void setCmNet(BigDecimal cmNet) {
		this.cmNet = cmNet;
	}

	public BigDecimal getTaxr() {
		return taxr;
	}

	public void setTaxr(BigDecimal taxr) {
		this.taxr = taxr;
	}

	public BigDecimal getQuantityRcv() {
		return quantityRcv;
	}

	public void setQuantityRcv(BigDecimal quantityRcv) {
		this.quantityRcv = quantityRcv;
	}

	public BigDecimal getCmTotal() {
		return cmTotal;
	}

	public void setCmTotal(BigDecimal cmTotal) {
		this.cmTotal = cmTotal;
	}

	public BigDecimal getCmDisc() {
		return cmDisc;
	}

	public void setCmDisc(BigDecimal cmDisc) {
		this.cmDisc = cmDisc;
	}

	public BigDecimal getCmTax() {
		return cmTax;
	}

	public void setCmTax(BigDecimal cmTax) {
		this.cmTax = cmTax;
	}

	public BigDecimal getSalesCost() {
		return salesCost;
	}

	public void setSalesCost(BigDecimal salesCost) {
		this.salesCost = salesCost;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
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

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public BigDecimal getCurrentCost() {
		return currentCost;
	}

	public void setCurrentCost(BigDecimal currentCost) {
		this.currentCost = currentCost;
	}

	public String getRmaNumber() {
		return rmaNumber;
	}

	public void setRmaNumber(String rmaNumber) {
		this.rmaNumber = rmaNumber;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public BigDecimal getCurrentStdCost() {
		return currentStdCost;
	}

	public void setCurrentStdCost(BigDecimal currentStdCost) {
		this.currentStdCost = currentStdCost;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public BigDecimal getSalesStdCost() {
		return salesStdCost;
	}

	public void setSalesStdCost(BigDecimal salesStdCost) {
		this.salesStdCost = salesStdCost;
	}

	/**
	 * Prints only the key, through RMAReceiverItemPK.toString. Two items with different quantities
	 * or prices print the same when they share a key.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Compares only pk, through RMAReceiverItemPK.equals. An item with key ("R1", "2") and
	 * quantity 5 equals one with key ("R1", "2") and quantity 0. The instanceof test rejects null
	 * and unrelated types.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof RMAReceiverItemVO)) return false;
		RMAReceiverItemVO castOther = (RMAReceiverItemVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes only pk, through the key's own hashCode, which keeps equal items hashing alike. An
	 * item held in a HashSet must not have its key replaced or altered while it is stored.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
