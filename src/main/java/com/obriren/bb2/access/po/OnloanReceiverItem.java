/*
 * Carries one received line as a mutable bean keyed by a composite OnloanReceiverItemPK:
 * condition, serial and location text, part and document text, quantities, unit cost, rates and
 * several payable amounts, plus a paid date. Each field has a getter and setter that store or
 * return it unchanged; text starts empty, numbers start at zero, and the key and date start null.
 * Only the key feeds toString, equals and hashCode, so their results depend on
 * OnloanReceiverItemPK's own versions of those methods.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.OnloanReceiverItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OnloanReceiverItem extends PO implements Serializable
{

	/**
	 * While null, this instance equals any other with a null key and hashes to 629, so assign the
	 * key before placing the line in a hash-based set.
	 */
	private OnloanReceiverItemPK pk;
	private String comments = "";
	private String condition = "";
	private String serial = "";
	private String location = "";
	private String status = "";
	private String receivedBy = "";
	/**
	 * The received quantity and the plain quantity field are independent values, both zero by
	 * default; nothing here sets one from the other.
	 */
	private BigDecimal quantityReceived = BigDecimal.ZERO;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	private String lnShipperNumber = "";
	private String description = "";
	private String mfg = "";
	private String modelNumber = "";
	private String mpn = "";
	private String privateNotes = "";
	private BigDecimal quantity = BigDecimal.ZERO;
	private String referenceDoc1 = "";
	private String referenceDoc2 = "";
	private String revision = "";
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String unit = "";
	private BigDecimal discount = BigDecimal.ZERO;
	/**
	 * The payable amounts start at zero and are only stored: nothing here computes them from
	 * costPerUnit, the quantities, taxRate or discount, so a caller changing an input must refresh
	 * them.
	 */
	private BigDecimal apSub = BigDecimal.ZERO;
	private BigDecimal apDiscount = BigDecimal.ZERO;
	private BigDecimal extendPrice = BigDecimal.ZERO;
	private BigDecimal apTax = BigDecimal.ZERO;
	private BigDecimal apTotal = BigDecimal.ZERO;
	/**
	 * Starts null, so a null result means no date was ever stored or null was set.
	 */
	private Date datePaid;

	/**
	 * Leaves every field at its declared default, key included.
	 */
	public OnloanReceiverItem() {
	}

	public OnloanReceiverItemPK getPk() {
		return pk;
	}

	/**
	 * Changing the key changes equals and hashCode; do it only while the line is outside any
	 * hash-based collection.
	 */
	public void setPk(OnloanReceiverItemPK pk) {
		this.pk = pk;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	/**
	 * Returns the stored BigDecimal itself; BigDecimal is immutable, so a caller cannot alter the
	 * line through it, unlike through the returned Date.
	 */
	public BigDecimal getQuantityReceived() {
		return quantityReceived;
	}

	public void setQuantityReceived(BigDecimal quantityReceived) {
		this.quantityReceived = quantityReceived;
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

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public String getLnShipperNumber() {
		return lnShipperNumber;
	}

	public void setLnShipperNumber(String lnShipperNumber) {
		this.lnShipperNumber = lnShipperNumber;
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

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getMpn() {
		return mpn;
	}

	public void setMpn(String mpn) {
		this.mpn = mpn;
	}

	public String getPrivateNotes() {
		return privateNotes;
	}

	public void setPrivateNotes(String privateNotes) {
		this.privateNotes = privateNotes;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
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

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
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

	public BigDecimal getApSub() {
		return apSub;
	}

	public void setApSub(BigDecimal apSub) {
		this.apSub = apSub;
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

	public Date getDatePaid() {
		return datePaid;
	}

	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
	}

	/**
	 * Prints only the key via OnloanReceiverItemPK's toString, inside the builder's default class
	 * name and identity hash.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * False for null or another class; otherwise true when both keys are null or equal by
	 * OnloanReceiverItemPK's equals.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OnloanReceiverItem)) return false;
		OnloanReceiverItem castOther = (OnloanReceiverItem) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Gives 629 plus the key's hash, or 629 alone for a null key, which matches equals whenever
	 * the key class's equals and hashCode agree.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
