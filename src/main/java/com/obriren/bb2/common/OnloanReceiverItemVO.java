/*
 * Holds the full detail of one receiver line: key, description, quantities, pricing and ap
 * figures, part identity, reference documents, location, condition, serial and who received it.
 * Equality, hashCode and toString depend on the pk only. Amounts start at BigDecimal.ZERO and text
 * starts as empty strings, while pk and datePaid start null. None of the ap figures or extendPrice
 * is computed here; each is stored as set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OnloanReceiverItemVO extends VO implements Serializable
{

	/**
	 * Null until set; items without a pk all equal one another and share hash 629, so set the pk
	 * before putting items into hash-based collections.
	 */
	private OnloanReceiverItemPK pk;
	private String description = "";
	/**
	 * The only date field in this class, and it starts null.
	 */
	private Date datePaid;
	/**
	 * quantity and quantityReceived are independent values; nothing here compares them or keeps
	 * one within the other.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private String status = "";
	private String comments = "";
	private String unit = "";
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal apSub = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private BigDecimal quantityReceived = BigDecimal.ZERO;
	private BigDecimal apTotal = BigDecimal.ZERO;
	private BigDecimal apDiscount = BigDecimal.ZERO;
	private BigDecimal apTax = BigDecimal.ZERO;
	private String referenceDoc2 = "";
	private String privateNotes = "";
	private String location = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String mfg = "";
	private String mpn = "";
	private String modelNumber = "";
	private String revision = "";
	private String referenceDoc1 = "";
	/**
	 * Free text that starts empty; no set of allowed values is enforced here.
	 */
	private String condition = "";
	private BigDecimal extendPrice = BigDecimal.ZERO;
	/**
	 * Plain string link to a shipper; no object reference or check ties it to an actual shipper.
	 */
	private String lnShipperNumber = "";
	private String serial = "";
	private String receivedBy = "";

	public OnloanReceiverItemVO() {
	}

	public OnloanReceiverItemPK getPk() {
		return pk;
	}

	public void setPk(OnloanReceiverItemPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getDatePaid() {
		return datePaid;
	}

	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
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

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public BigDecimal getQuantityReceived() {
		return quantityReceived;
	}

	public void setQuantityReceived(BigDecimal quantityReceived) {
		this.quantityReceived = quantityReceived;
	}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	public BigDecimal getApDiscount() {
		return apDiscount;
	}

	public void setApDiscount(BigDecimal apDiscount) {
		this.apDiscount = apDiscount;
	}

	public BigDecimal getApTax() {
		return apTax;
	}

	public void setApTax(BigDecimal apTax) {
		this.apTax = apTax;
	}

	public String getReferenceDoc2() {
		return referenceDoc2;
	}

	public void setReferenceDoc2(String referenceDoc2) {
		this.referenceDoc2 = referenceDoc2;
	}

	public String getPrivateNotes() {
		return privateNotes;
	}

	public void setPrivateNotes(String privateNotes) {
		this.privateNotes = privateNotes;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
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

	public String getReferenceDoc1() {
		return referenceDoc1;
	}

	public void setReferenceDoc1(String referenceDoc1) {
		this.referenceDoc1 = referenceDoc1;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public BigDecimal getExtendPrice() {
		return extendPrice;
	}

	public void setExtendPrice(BigDecimal extendPrice) {
		this.extendPrice = extendPrice;
	}

	public String getLnShipperNumber() {
		return lnShipperNumber;
	}

	public void setLnShipperNumber(String lnShipperNumber) {
		this.lnShipperNumber = lnShipperNumber;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	/**
	 * Prints only the pk, which in turn lists receiverNumber and receiverItemNumber.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Delegates to OnloanReceiverItemPK.equals, so items that differ in every field except the key
	 * still compare equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OnloanReceiverItemVO)) return false;
		OnloanReceiverItemVO castOther = (OnloanReceiverItemVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * The result is 629 plus the pk's hashCode, so it changes whenever either part of the key
	 * changes.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
