package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One received item line, holding amounts, part data and the linked document sets. Identity rests
 * entirely on pk, so the key should be set before the object goes into a hash set.
 */
public class ReceiverItemVO extends VO implements Serializable {

	/**
	 * Starts as null. Any two instances that both have a null pk are equal and share a hash code.
	 */
	private ReceiverItemPK pk;

	private String purchaseOrderNumber = "";

	private BigDecimal apSub = BigDecimal.ZERO;

	private BigDecimal apReceived = BigDecimal.ZERO;

	private BigDecimal apOpen = BigDecimal.ZERO;

	private BigDecimal apDiscount = BigDecimal.ZERO;

	private BigDecimal extendPrice = BigDecimal.ZERO;

	private BigDecimal apTax = BigDecimal.ZERO;

	private BigDecimal apTotal = BigDecimal.ZERO;

	private BigDecimal due = BigDecimal.ZERO;

	private BigDecimal paid = BigDecimal.ZERO;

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
	 * Defaults to "P/A".
	 */
	private String partType = "P/A";

	/**
	 * Defaults to "INVENTORY".
	 */
	private String partFrom = "INVENTORY";

	private String modelNumber = "";

	private String revision = "";

	private String location = "";

	private BigDecimal quantity = BigDecimal.ZERO;
	
	private BigDecimal quantityTraced = BigDecimal.ZERO;

	private BigDecimal quantityReceived = BigDecimal.ZERO;
	
	private BigDecimal costPerUnit = BigDecimal.ZERO;

	private String unit = "";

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

	private PartVO part;

	/**
	 * This is a raw Set, so the element type is not checked at compile time.
	 */
	private Set refDocTwoes = new HashSet();

	/**
	 * This is a raw Set, like refDocTwoes.
	 */
	private Set refDocOnes = new HashSet();
	
	/**
	 * This is the only amount field without a default, so it stays null until it is set.
	 */
	private BigDecimal bb2PoRecQty;
	
	/**
	 * This is a raw Set. Its elements are not typed here.
	 */
	private Set receiverItemManufacturer = new HashSet();
	
	private String accountPayableNumber = "";

	/**
	 * Constructor
	 */
	public ReceiverItemVO() {

	}

	/**
	 * @return Returns the pk.
	 */
	public ReceiverItemPK getPk() {
		return pk;
	}

	/**
	 * @param pk
	 *            The pk to set.
	 */
	public void setPk(ReceiverItemPK pk) {
		this.pk = pk;
	}

	/**
	 * @return Returns the purchaseOrderNumber.
	 */
	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	/**
	 * @param purchaseOrderNumber
	 *            The purchaseOrderNumber to set.
	 */
	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	/**
	 * @return Returns the apSub.
	 */
	public BigDecimal getApSub() {
		return apSub;
	}

	/**
	 * @param apSub
	 *            The apSub to set.
	 */
	public void setApSub(BigDecimal apSub) {
		this.apSub = apSub;
	}

	/**
	 * @return Returns the apReceived.
	 */
	public BigDecimal getApReceived() {
		return apReceived;
	}

	/**
	 * @param apReceived
	 *            The apReceived to set.
	 */
	public void setApReceived(BigDecimal apReceived) {
		this.apReceived = apReceived;
	}

	/**
	 * @return Returns the apOpen.
	 */
	public BigDecimal getApOpen() {
		return apOpen;
	}

	/**
	 * @param apOpen
	 *            The apOpen to set.
	 */
	public void setApOpen(BigDecimal apOpen) {
		this.apOpen = apOpen;
	}

	/**
	 * @return Returns the apDiscount.
	 */
	public BigDecimal getApDiscount() {
		return apDiscount;
	}

	/**
	 * @param apDiscount
	 *            The apDiscount to set.
	 */
	public void setApDiscount(BigDecimal apDiscount) {
		this.apDiscount = apDiscount;
	}

	/**
	 * @return Returns the extendPrice.
	 */
	public BigDecimal getExtendPrice() {
		return extendPrice;
	}

	/**
	 * @param extendPrice
	 *            The extendPrice to set.
	 */
	public void setExtendPrice(BigDecimal extendPrice) {
		this.extendPrice = extendPrice;
	}

	/**
	 * @return Returns the apTax.
	 */
	public BigDecimal getApTax() {
		return apTax;
	}

	/**
	 * @param apTax
	 *            The apTax to set.
	 */
	public void setApTax(BigDecimal apTax) {
		this.apTax = apTax;
	}

	/**
	 * @return Returns the apTotal.
	 */
	public BigDecimal getApTotal() {
		return apTotal;
	}

	/**
	 * @param apTotal
	 *            The apTotal to set.
	 */
	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	/**
	 * @return Returns the referenceDoc1.
	 */
	public String getReferenceDoc1() {
		return referenceDoc1;
	}

	/**
	 * @param referenceDoc1
	 *            The referenceDoc1 to set.
	 */
	public void setReferenceDoc1(String referenceDoc1) {
		this.referenceDoc1 = referenceDoc1;
	}

	/**
	 * @return Returns the referenceDoc2.
	 */
	public String getReferenceDoc2() {
		return referenceDoc2;
	}

	/**
	 * @param referenceDoc2
	 *            The referenceDoc2 to set.
	 */
	public void setReferenceDoc2(String referenceDoc2) {
		this.referenceDoc2 = referenceDoc2;
	}

	/**
	 * @return Returns the qr.
	 */
	public String getQr() {
		return qr;
	}

	/**
	 * @param qr
	 *            The qr to set.
	 */
	public void setQr(String qr) {
		this.qr = qr;
	}

	/**
	 * @return Returns the sentTo.
	 */
	public String getSentTo() {
		return sentTo;
	}

	/**
	 * @param sentTo
	 *            The sentTo to set.
	 */
	public void setSentTo(String sentTo) {
		this.sentTo = sentTo;
	}

	/**
	 * @return Returns the receivedBy.
	 */
	public String getReceivedBy() {
		return receivedBy;
	}

	/**
	 * @param receivedBy
	 *            The receivedBy to set.
	 */
	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	/**
	 * @return Returns the condition.
	 */
	public String getCondition() {
		return condition;
	}

	/**
	 * @param condition
	 *            The condition to set.
	 */
	public void setCondition(String condition) {
		this.condition = condition;
	}

	/**
	 * @return Returns the status.
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            The status to set.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return Returns the partNumber.
	 */
	public String getPartNumber() {
		return partNumber;
	}

	/**
	 * @param partNumber
	 *            The partNumber to set.
	 */
	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	/**
	 * @return Returns the partType.
	 */
	public String getPartType() {
		return partType;
	}

	/**
	 * @param partType
	 *            The partType to set.
	 */
	public void setPartType(String partType) {
		this.partType = partType;
	}

	/**
	 * @return Returns the partFrom.
	 */
	public String getPartFrom() {
		return partFrom;
	}

	/**
	 * @param partFrom
	 *            The partFrom to set.
	 */
	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	/**
	 * @return Returns the modelNumber.
	 */
	public String getModelNumber() {
		return modelNumber;
	}

	/**
	 * @param modelNumber
	 *            The modelNumber to set.
	 */
	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	/**
	 * @return Returns the revision.
	 */
	public String getRevision() {
		return revision;
	}

	/**
	 * @param revision
	 *            The revision to set.
	 */
	public void setRevision(String revision) {
		this.revision = revision;
	}

	/**
	 * @return Returns the location.
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * @param location
	 *            The location to set.
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * @return Returns the quantity.
	 */
	public BigDecimal getQuantity() {
		return quantity;
	}

	/**
	 * @param quantity
	 *            The quantity to set.
	 */
	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	/**
	 * @return the quantityTraced
	 */
	public BigDecimal getQuantityTraced() {
		return this.quantityTraced;
	}

	/**
	 * @param quantityTraced
	 *            The quantityTraced to set.
	 */
	public void setQuantityTraced(BigDecimal quantityTraced) {
		this.quantityTraced = quantityTraced;
	}

	/**
	 * @return Returns the quantityReceived.
	 */
	public BigDecimal getQuantityReceived() {
		return quantityReceived;
	}

	/**
	 * @param quantityReceived
	 *            The quantityReceived to set.
	 */
	public void setQuantityReceived(BigDecimal quantityReceived) {
		this.quantityReceived = quantityReceived;
	}
	
	/**
	 * @return Returns the costPerUnit.
	 */
	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	/**
	 * @param costPerUnit
	 *            The costPerUnit to set.
	 */
	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	/**
	 * @return Returns the unit.
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * @param unit
	 *            The unit to set.
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * @return Returns the discount.
	 */
	public BigDecimal getDiscount() {
		return discount;
	}

	/**
	 * @param discount
	 *            The discount to set.
	 */
	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	/**
	 * @return Returns the taxRate.
	 */
	public BigDecimal getTaxRate() {
		return taxRate;
	}

	/**
	 * @param taxRate
	 *            The taxRate to set.
	 */
	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return Returns the mfg.
	 */
	public String getMfg() {
		return mfg;
	}

	/**
	 * @param mfg
	 *            The mfg to set.
	 */
	public void setMfg(String mfg) {
		this.mfg = mfg;
	}

	/**
	 * @return Returns the mpn.
	 */
	public String getMpn() {
		return mpn;
	}

	/**
	 * @param mpn
	 *            The mpn to set.
	 */
	public void setMpn(String mpn) {
		this.mpn = mpn;
	}

	/**
	 * @return Returns the serial.
	 */
	public String getSerial() {
		return serial;
	}

	/**
	 * @param serial
	 *            The serial to set.
	 */
	public void setSerial(String serial) {
		this.serial = serial;
	}

	/**
	 * @return Returns the comments.
	 */
	public String getComments() {
		return comments;
	}

	/**
	 * @param comments
	 *            The comments to set.
	 */
	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * @return Returns the privateNotes.
	 */
	public String getPrivateNotes() {
		return privateNotes;
	}

	/**
	 * @param privateNotes
	 *            The privateNotes to set.
	 */
	public void setPrivateNotes(String privateNotes) {
		this.privateNotes = privateNotes;
	}

	/**
	 * Replacing the part does not change equals or hashCode, because those read only pk.
	 */
	public void setPart(PartVO part) {
		this.part = part;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public void setDue(BigDecimal due) {
		this.due = due;

	}

	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;

	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;

	}

	public void setRefDocOnes(Set refDocOnes) {
		this.refDocOnes = refDocOnes;
	}

	public void setBb2PoRecQty(BigDecimal bb2PoRecQty) {
		this.bb2PoRecQty = bb2PoRecQty;
	}

	public PartVO getPart() {
		return part;
	}

	public String getCheckNumber() {
		return this.checkNumber;
	}

	public BigDecimal getDue() {
		return this.due;
	}

	public Date getDatePaid() {
		return this.datePaid;
	}

	public BigDecimal getPaid() {
		return this.paid;
	}

	public Set getRefDocTwoes() {
		return this.refDocTwoes;
	}

	public void setRefDocTwoes(Set refDocTwoes) {
		this.refDocTwoes = refDocTwoes;
	}

	public Set getRefDocOnes() {
		return this.refDocOnes;
	}
	
	public BigDecimal getBb2PoRecQty() {
		return bb2PoRecQty;
	}

	/**
	 * @return the receiverItemManufacturer
	 */
	public Set getReceiverItemManufacturer() {
		return receiverItemManufacturer;
	}

	/**
	 * @param receiverItemManufacturer the receiverItemManufacturer to set
	 */
	public void setReceiverItemManufacturer(Set receiverItemManufacturer) {
		this.receiverItemManufacturer = receiverItemManufacturer;
	}

	/**
	 * Overridden method to display a normalized view of this object.
	 */
	public String toString() {
		// Shows only pk, so instances that differ in other fields print alike.
		return new ToStringBuilder(this).append("pk", this.getPk()).toString();
	}

	/**
	 * Overridden method to allow for comparisons of this object to others of
	 * it's kind.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ReceiverItemVO)) {
			return false;
		}
		ReceiverItemVO castOther = (ReceiverItemVO) other;
		// Compares only pk. Any two items with equal keys are treated as the same item, whatever
		// their amounts or quantities.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk())
				.isEquals();
	}

	/**
	 * Overridden method to provide a hash code for this object.
	 */
	public int hashCode() {
		// Changing pk while the object sits in a hash set leaves it in the wrong bucket, so it can
		// no longer be found.
		return new HashCodeBuilder().append(this.getPk()).toHashCode();
	}

	@Override
	public String uniqueStr() {
		// Formed from the runtime class name and the pk text, for example
		// "...ReceiverItemVO#R1.3". A null pk gives "#null".
		return getClass().getName() + "#" + getPk();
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

	public String getAccountPayableNumber() {
		return accountPayableNumber;
	}

	public void setAccountPayableNumber(String accountPayableNumber) {
		this.accountPayableNumber = accountPayableNumber;
	}
}
