/*
 * Holds one receiver line as a mutable bean: a ReceiverItemPK key, amounts and quantities, part
 * and manufacturer text, a Part, and three untyped sets. Equality, hashing and toString read only
 * pk, so the key alone decides whether two items count as the same line in a Set such as
 * Receiver's item set. Every amount is stored as given; no method works out extendPrice, apTax,
 * apTotal or itemGrandTotal from quantity, costPerUnit, discount or taxRate. Most String fields
 * start empty and most BigDecimal fields at zero, with the exceptions noted at their declarations.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import com.obriren.bb2.common.ReceiverItemPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ReceiverItem extends PO implements Serializable {

	/**
	 * Null until setPk runs. equals treats two items whose pk are both null as equal, and hashCode
	 * still returns a value for a null pk.
	 */
	private ReceiverItemPK pk;
	/**
	 * purchaseOrderNumber and accountPayableNumber repeat names that Receiver also holds. Nothing
	 * here copies them from, or checks them against, any Receiver.
	 */
	private String purchaseOrderNumber = "";
	/**
	 * The ap amounts, extendPrice, due and paid are independent stored values. Setting one never
	 * recomputes another, so a change to quantity or costPerUnit leaves them all as they were.
	 */
	private BigDecimal apSub = BigDecimal.ZERO;
	private BigDecimal apReceived = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal apDiscount = BigDecimal.ZERO;
	private BigDecimal extendPrice = BigDecimal.ZERO;
	private BigDecimal apTax = BigDecimal.ZERO;
	private BigDecimal apTotal = BigDecimal.ZERO;
	private BigDecimal due = BigDecimal.ZERO;
	private BigDecimal paid = BigDecimal.ZERO;
	/**
	 * An explicit null is the value the field would get with no initializer. datePaid is the only
	 * Date on an item and reads null until set.
	 */
	private Date datePaid = null;
	private String checkNumber = "";
	private String referenceDoc1 = "";
	private String referenceDoc2 = "";
	private String qr = "";
	private String sentTo = "";
	private String receivedBy = "";
	private String condition = "";
	private String status = "";
	private String partNumber = "";
	/**
	 * Unlike the other String fields, partType and partFrom start with fixed literals, so a new
	 * item already reports these values before any setter runs.
	 */
	private String partType = "P/A";
	private String partFrom = "INVENTORY";
	private String modelNumber = "";
	private String revision = "";
	private String location = "";
	/**
	 * quantity, quantityTraced and quantityReceived are separate values with no order or bound
	 * enforced between them here; quantityReceived, for one, may be set above quantity.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal quantityTraced = BigDecimal.ZERO;
	private BigDecimal quantityReceived = BigDecimal.ZERO;
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	private String unit = "";
	/**
	 * discount and taxRate are stored as given, with no range check, and nothing here applies them
	 * to any amount.
	 */
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String description = "";
	private String mfg = "";
	private String mpn = "";
	private String serial = "";
	private String comments = "";
	private String privateNotes = "";
	private BigDecimal stdCost = BigDecimal.ZERO;
	private BigDecimal itemGrandTotal = BigDecimal.ZERO;
	/**
	 * Null until set, and not tied to partNumber, modelNumber or revision, which keep their own
	 * values.
	 */
	private Part part;
	/**
	 * The three raw Sets start as empty HashSets, so their getters do not return null unless a
	 * setter stores null. Being untyped, they accept elements of any class at compile time; the
	 * element type is fixed only by the code that fills them.
	 */
	private Set refDocTwoes = new HashSet();
	private Set refDocOnes = new HashSet();
	/**
	 * The one BigDecimal with no default: it reads null, not zero, until set, so arithmetic on it
	 * needs a null check.
	 */
	private BigDecimal bb2PoRecQty;
	private Set receiverItemManufacturer = new HashSet();
	private String accountPayableNumber = "";

	public ReceiverItemPK getPk() {
		return pk;
	}

	public void setPk(ReceiverItemPK pk) {
		this.pk = pk;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public BigDecimal getApSub() {
		return apSub;
	}

	public void setApSub(BigDecimal apSub) {
		this.apSub = apSub;
	}

	public BigDecimal getApReceived() {
		return apReceived;
	}

	public void setApReceived(BigDecimal apReceived) {
		this.apReceived = apReceived;
	}

	public BigDecimal getApOpen() {
		return apOpen;
	}

	public void setApOpen(BigDecimal apOpen) {
		this.apOpen = apOpen;
	}

	public BigDecimal getApDiscount() {
		return apDiscount;
	}

	public void setApDiscount(BigDecimal apDiscount) {
		this.apDiscount = apDiscount;
	}

	public BigDecimal getExtendPrice() {
		return extendPrice;
	}

	public void setExtendPrice(BigDecimal extendPrice) {
		this.extendPrice = extendPrice;
	}

	public BigDecimal getApTax() {
		return apTax;
	}

	public void setApTax(BigDecimal apTax) {
		this.apTax = apTax;
	}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	public BigDecimal getDue() {
		return due;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	public Date getDatePaid() {
		return datePaid;
	}

	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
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

	public String getQr() {
		return qr;
	}

	public void setQr(String qr) {
		this.qr = qr;
	}

	public String getSentTo() {
		return sentTo;
	}

	public void setSentTo(String sentTo) {
		this.sentTo = sentTo;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getQuantityTraced() {
		return quantityTraced;
	}

	public void setQuantityTraced(BigDecimal quantityTraced) {
		this.quantityTraced = quantityTraced;
	}

	public BigDecimal getQuantityReceived() {
		return quantityReceived;
	}

	public void setQuantityReceived(BigDecimal quantityReceived) {
		this.quantityReceived = quantityReceived;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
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

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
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

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public BigDecimal getItemGrandTotal() {
		return itemGrandTotal;
	}

	public void setItemGrandTotal(BigDecimal itemGrandTotal) {
		this.itemGrandTotal = itemGrandTotal;
	}

	public Part getPart() {
		return part;
	}

	public void setPart(Part part) {
		this.part = part;
	}

	/**
	 * Returns the live set, not a copy; adding to it changes this item's contents.
	 */
	public Set getRefDocTwoes() {
		return refDocTwoes;
	}

	public void setRefDocTwoes(Set refDocTwoes) {
		this.refDocTwoes = refDocTwoes;
	}

	public Set getRefDocOnes() {
		return refDocOnes;
	}

	public void setRefDocOnes(Set refDocOnes) {
		this.refDocOnes = refDocOnes;
	}

	public BigDecimal getBb2PoRecQty() {
		return bb2PoRecQty;
	}

	public void setBb2PoRecQty(BigDecimal bb2PoRecQty) {
		this.bb2PoRecQty = bb2PoRecQty;
	}

	public Set getReceiverItemManufacturer() {
		return receiverItemManufacturer;
	}

	public void setReceiverItemManufacturer(Set receiverItemManufacturer) {
		this.receiverItemManufacturer = receiverItemManufacturer;
	}

	public String getAccountPayableNumber() {
		return accountPayableNumber;
	}

	public void setAccountPayableNumber(String accountPayableNumber) {
		this.accountPayableNumber = accountPayableNumber;
	}

	/**
	 * Shows only pk, written out through ReceiverItemPK's own toString.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * instanceof rejects null and non-items; EqualsBuilder then calls ReceiverItemPK's equals, so
	 * whether two lines match depends entirely on how that key compares. Two items with equal pk
	 * but different quantities are equal, and adding the second to a Set that already holds the
	 * first leaves the set unchanged.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ReceiverItem)) return false;
		ReceiverItem castOther = (ReceiverItem) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Built from pk's hashCode, so it agrees with equals only as long as ReceiverItemPK's own
	 * equals and hashCode agree. Changing pk while the item is in a hashed set strands it under
	 * the old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
