/*
 * Carries the full state of one request-for-quote item: key, part identification, quantities, unit
 * price, discount, tax, freight and accounts-payable amounts, dates, shipping and notes, plus a
 * raw set of manufacturer entries. Identity rests on pk alone, because equals, hashCode and
 * toString read nothing else. The class holds values and does no arithmetic. extentPrice and the
 * ap amounts are stored as they are set and are never derived here from quantity, cost, discount
 * or tax. Code that changes the inputs must also set the derived amounts itself.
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

public class RequestForQuoteItemVO extends VO implements Serializable {

	/**
	 * Starts null, and two items with null keys compare equal under EqualsBuilder and hash alike,
	 * so unkeyed items added to a hash set collapse into one.
	 */
	private RequestForQuoteItemPK pk;
	/**
	 * Unlike RequestForQuoteVO, whose status starts as a fixed text, an item's status starts
	 * empty.
	 */
	private String status = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String revision = "";
	private String dwg = "";
	private String description = "";
	private String modelNumber = "";
	private String mfg = "";
	private String mpn = "";
	private String hqa = "";
	private String qr = "";
	private String unit = "";
	/**
	 * Every BigDecimal amount here starts at zero, so arithmetic on a new item does not meet a
	 * null until a setter passes one.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	/**
	 * Nothing here checks that receivedQuantity stays at or below quantity, or that either amount
	 * is non-negative.
	 */
	private BigDecimal receivedQuantity = BigDecimal.ZERO;
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private BigDecimal freight = BigDecimal.ZERO;
	/**
	 * A stored value, not computed; with quantity 10 and costPerUnit 2.50 it stays 0 until
	 * setExtentPrice is called.
	 */
	private BigDecimal extentPrice = BigDecimal.ZERO;
	private BigDecimal apSub = BigDecimal.ZERO;
	private BigDecimal apDiscount = BigDecimal.ZERO;
	private BigDecimal apTax = BigDecimal.ZERO;
	private BigDecimal apTotal = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal apReceived = BigDecimal.ZERO;
	/**
	 * dateRequired, actual and original start null.
	 */
	private Date dateRequired;
	/**
	 * A primitive int that defaults to 0 and cannot be null, while leadTime below is a boxed
	 * Integer that stays null until set and must be checked before unboxing.
	 */
	private int delay;
	private Integer leadTime;
	private Date actual;
	private Date original;
	private String location = "";
	private String priority = "";
	private String shipVia = "";
	private String referenceDoc1 = "";
	private String referenceDoc2 = "";
	private String rfqItemComments = "";
	private String rfqItemPrivateNotes = "";
	/**
	 * A raw Set that starts as an empty HashSet, so the getter does not return null unless the
	 * setter was given null.
	 */
	private Set requestForQuoteItemManufacturer = new HashSet();

	public RequestForQuoteItemPK getPk() {
		return pk;
	}

	public void setPk(RequestForQuoteItemPK pk) {
		this.pk = pk;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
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

	public String getHqa() {
		return hqa;
	}

	public void setHqa(String hqa) {
		this.hqa = hqa;
	}

	public String getQr() {
		return qr;
	}

	public void setQr(String qr) {
		this.qr = qr;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getReceivedQuantity() {
		return receivedQuantity;
	}

	public void setReceivedQuantity(BigDecimal receivedQuantity) {
		this.receivedQuantity = receivedQuantity;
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

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public BigDecimal getFreight() {
		return freight;
	}

	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}

	public BigDecimal getExtentPrice() {
		return extentPrice;
	}

	public void setExtentPrice(BigDecimal extentPrice) {
		this.extentPrice = extentPrice;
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

	public BigDecimal getApOpen() {
		return apOpen;
	}

	public void setApOpen(BigDecimal apOpen) {
		this.apOpen = apOpen;
	}

	public BigDecimal getApReceived() {
		return apReceived;
	}

	public void setApReceived(BigDecimal apReceived) {
		this.apReceived = apReceived;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public Integer getLeadTime() {
		return leadTime;
	}

	public void setLeadTime(Integer leadTime) {
		this.leadTime = leadTime;
	}

	public Date getActual() {
		return actual;
	}

	public void setActual(Date actual) {
		this.actual = actual;
	}

	public Date getOriginal() {
		return original;
	}

	public void setOriginal(Date original) {
		this.original = original;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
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

	public String getRfqItemComments() {
		return rfqItemComments;
	}

	public void setRfqItemComments(String rfqItemComments) {
		this.rfqItemComments = rfqItemComments;
	}

	public String getRfqItemPrivateNotes() {
		return rfqItemPrivateNotes;
	}

	public void setRfqItemPrivateNotes(String rfqItemPrivateNotes) {
		this.rfqItemPrivateNotes = rfqItemPrivateNotes;
	}

	/**
	 * Returns the stored set itself, so adding or removing elements through it changes this item
	 * directly.
	 */
	public Set getRequestForQuoteItemManufacturer() {
		return requestForQuoteItemManufacturer;
	}

	/**
	 * Stores the given reference as it is, replacing the previous set; later changes made by the
	 * caller to that set show up here.
	 */
	public void setRequestForQuoteItemManufacturer(Set requestForQuoteItemManufacturer) {
		this.requestForQuoteItemManufacturer = requestForQuoteItemManufacturer;
	}

	/**
	 * Prints only the key, so log lines show neither prices nor notes.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Returns false for null or for another type; otherwise the items are equal exactly when their
	 * keys are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof RequestForQuoteItemVO)) return false;
		RequestForQuoteItemVO castOther = (RequestForQuoteItemVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Uses the same single field as equals; changing pk, or the numbers inside it, while the item
	 * sits in a hash set breaks later lookups and removals.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
