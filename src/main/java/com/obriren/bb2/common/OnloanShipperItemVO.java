/*
 * Holds one line of an on-loan shipper: a two-part key, part identification, shipped, loaned and
 * received quantities, pricing figures and per-line notes. Every BigDecimal field starts at zero
 * and every text field starts empty, while pk and dateShipped start null. Equality and hashing go
 * through the pk object, so they depend on OnloanShipperItemPK's equals and hashCode over its two
 * key parts. No other field affects whether two lines count as the same.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OnloanShipperItemVO extends VO implements Serializable
{

	/**
	 * Starts null. Until setPk is called, every keyless line equals every other keyless line and
	 * all of them share hash 629, so a HashSet of new lines keeps only one.
	 */
	private OnloanShipperItemPK pk;
	private String location = "";
	private Date dateShipped;
	private String status = "";
	/**
	 * The shipped, loaned and received quantities are stored separately. Each holds what the
	 * caller sets, and this class does not cross-check them against each other.
	 */
	private BigDecimal quantityShip = BigDecimal.ZERO;
	private BigDecimal averageCost = BigDecimal.ZERO;
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private String loanNumber = "";
	private String revision = "";
	private String description = "";
	private String shipperItemComments = "";
	private String shipperItemPrivateNotes = "";
	private BigDecimal loanQuantity = BigDecimal.ZERO;
	private String unit = "";
	private String mfg = "";
	private String mpn = "";
	/**
	 * Discount and tax rate are stored as given. They are not applied to listPrice or paid here,
	 * so this class computes no line amount.
	 */
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private BigDecimal quantityRec = BigDecimal.ZERO;
	private String serialNumber = "";
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal paid = BigDecimal.ZERO;
	private String modelNumber = "";
	private String referenceDoc1 = "";
	private String referenceDoc2 = "";

	public OnloanShipperItemVO() {
	}

	public OnloanShipperItemPK getPk() {
		return pk;
	}

	/**
	 * Replacing the pk changes this line's equality and hash. Take the line out of any hashed set
	 * before calling this and add it back afterwards.
	 */
	public void setPk(OnloanShipperItemPK pk) {
		this.pk = pk;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getQuantityShip() {
		return quantityShip;
	}

	public void setQuantityShip(BigDecimal quantityShip) {
		this.quantityShip = quantityShip;
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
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

	public String getLoanNumber() {
		return loanNumber;
	}

	public void setLoanNumber(String loanNumber) {
		this.loanNumber = loanNumber;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getShipperItemComments() {
		return shipperItemComments;
	}

	public void setShipperItemComments(String shipperItemComments) {
		this.shipperItemComments = shipperItemComments;
	}

	public String getShipperItemPrivateNotes() {
		return shipperItemPrivateNotes;
	}

	public void setShipperItemPrivateNotes(String shipperItemPrivateNotes) {
		this.shipperItemPrivateNotes = shipperItemPrivateNotes;
	}

	public BigDecimal getLoanQuantity() {
		return loanQuantity;
	}

	public void setLoanQuantity(BigDecimal loanQuantity) {
		this.loanQuantity = loanQuantity;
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

	public BigDecimal getQuantityRec() {
		return quantityRec;
	}

	public void setQuantityRec(BigDecimal quantityRec) {
		this.quantityRec = quantityRec;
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

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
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

	/**
	 * Prints only the pk, and the pk prints both of its key parts through its own toString, so a
	 * line shows up in logs as its shipper and item numbers.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Delegates to OnloanShipperItemPK.equals through EqualsBuilder, so two lines match when both
	 * their shipper and item numbers match, or when both pks are null. A null pk on only one side
	 * makes the lines unequal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OnloanShipperItemVO)) return false;
		OnloanShipperItemVO castOther = (OnloanShipperItemVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Adds the pk's own hash to 17*37, giving 629 for a null pk and 629 plus the pk's two-part
	 * hash once a pk is set.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
