/*
 * Holds one line of a shipper: the part and its description, the received, shipped and loaned
 * quantities, prices, cost, tax rate, discount, location and dates. Each field is read and written
 * through a plain accessor pair with no checks or computed values. Identity rests solely on the
 * composite key pk, which has no default and stays null until setPk is called. The equals,
 * hashCode and toString methods use only that key.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.OnloanShipperItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OnloanShipperItem extends PO implements Serializable
{

	/**
	 * Equality and hashing of this item follow OnloanShipperItemPK's own equals and hashCode. If
	 * that class inherited Object's versions, two items would be equal only when they share the
	 * very same key object.
	 */
	private OnloanShipperItemPK pk;
	private String partFrom = "";
	private String status = "";
	/**
	 * Quantities, cost, price, tax rate, discount and paid all start at zero so a new item can go
	 * straight into arithmetic. Nothing here ties quantityRec, quantityShip and loanQuantity to
	 * one another.
	 */
	private BigDecimal quantityRec = BigDecimal.ZERO;
	private BigDecimal averageCost = BigDecimal.ZERO;
	private BigDecimal quantityShip = BigDecimal.ZERO;
	private String shipperItemComments = "";
	private String description = "";
	private String mfg = "";
	private String modelNumber = "";
	private String mpn = "";
	private String shipperItemPrivateNotes = "";
	private String partNumber = "";
	private String partType = "";
	private String referenceDoc1 = "";
	private String referenceDoc2 = "";
	private String revision = "";
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String unit = "";
	private BigDecimal discount = BigDecimal.ZERO;
	private String location = "";
	/**
	 * Stays null until set, and the getter returns it by reference, so changes made through the
	 * returned Date reach this item.
	 */
	private Date dateShipped;
	private String loanNumber = "";
	private BigDecimal loanQuantity = BigDecimal.ZERO;
	private String serialNumber = "";
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal paid = BigDecimal.ZERO;

	public OnloanShipperItem() {
	}

	public OnloanShipperItemPK getPk() {
		return pk;
	}

	/**
	 * Set the key before putting the item into a hashed set or map. Changing it afterwards alters
	 * hashCode, and the collection can then no longer find the item.
	 */
	public void setPk(OnloanShipperItemPK pk) {
		this.pk = pk;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getQuantityRec() {
		return quantityRec;
	}

	public void setQuantityRec(BigDecimal quantityRec) {
		this.quantityRec = quantityRec;
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	public BigDecimal getQuantityShip() {
		return quantityShip;
	}

	public void setQuantityShip(BigDecimal quantityShip) {
		this.quantityShip = quantityShip;
	}

	public String getShipperItemComments() {
		return shipperItemComments;
	}

	public void setShipperItemComments(String shipperItemComments) {
		this.shipperItemComments = shipperItemComments;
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

	public String getShipperItemPrivateNotes() {
		return shipperItemPrivateNotes;
	}

	public void setShipperItemPrivateNotes(String shipperItemPrivateNotes) {
		this.shipperItemPrivateNotes = shipperItemPrivateNotes;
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

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	public String getLoanNumber() {
		return loanNumber;
	}

	public void setLoanNumber(String loanNumber) {
		this.loanNumber = loanNumber;
	}

	public BigDecimal getLoanQuantity() {
		return loanQuantity;
	}

	public void setLoanQuantity(BigDecimal loanQuantity) {
		this.loanQuantity = loanQuantity;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	/**
	 * The key's text comes from its own toString, so the output shows whatever OnloanShipperItemPK
	 * prints, or <null> while no key is set.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Two items whose keys are both null are equal to each other, and an item with a key is never
	 * equal to one without.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OnloanShipperItem)) return false;
		OnloanShipperItem castOther = (OnloanShipperItem) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
