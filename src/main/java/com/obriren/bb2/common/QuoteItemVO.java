/*
 * Holds one line of a quote: its key, the part it refers to, quantities, prices, cost and margin
 * figures, tax and receivable amounts, and two child sets. Every BigDecimal field starts at
 * BigDecimal.ZERO and every text field starts empty, while the key, desiredDate and delayDays
 * start null. No method derives one figure from another, so whoever fills the object must keep
 * totals, margins and taxes consistent. Equality, hashing and printing depend only on the
 * QuoteItemPK key.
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

public class QuoteItemVO extends VO implements Serializable
{
	/**
	 * Must be set before the object goes into a hash-based collection; replacing or mutating it
	 * afterwards changes hashCode and strands the entry.
	 */
	private QuoteItemPK pk;
	/**
	 * The four accountReceivable fields are stored independently; no relation between discount,
	 * sub, tax and total is kept here, so any sum has to be computed by the caller.
	 */
	private BigDecimal accountReceivableDiscount = BigDecimal.ZERO;
	private BigDecimal accountReceivableSub = BigDecimal.ZERO;
	private BigDecimal accountReceivableTax = BigDecimal.ZERO;
	private BigDecimal accountReceivableTotal = BigDecimal.ZERO;
	private BigDecimal cost = BigDecimal.ZERO;
	private String delivery = "";
	private String description = "";
	/**
	 * Null until set, unlike the zero and empty defaults around it.
	 */
	private Date desiredDate;
	private BigDecimal discount = BigDecimal.ZERO;
	private String dwg = "";
	/**
	 * Stored as given, not computed from pricePerUnit, quoteQuantity or discount.
	 */
	private BigDecimal extendPrice = BigDecimal.ZERO;
	/**
	 * margin and marginPercent pair with the ByStdCost variants below; all four are plain stored
	 * values, and because of the ZERO default an unset margin reads as zero rather than missing.
	 */
	private BigDecimal margin = BigDecimal.ZERO;
	private BigDecimal marginByStdCost = BigDecimal.ZERO;
	private BigDecimal marginPercent = BigDecimal.ZERO;
	private BigDecimal marginPercentByStdCost = BigDecimal.ZERO;
	private String modelNumber = "";
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private BigDecimal pricePerUnit = BigDecimal.ZERO;
	private String quoteItemComments = "";
	/**
	 * Raw Set created empty for each instance, so the getter returns a non-null set unless a
	 * caller has set null; the element type is not checked.
	 */
	private Set quoteItemManufacturer = new HashSet();
	private String quoteItemPrivateNotes = "";
	private BigDecimal quoteQuantity = BigDecimal.ZERO;
	/**
	 * Same empty-per-instance HashSet as quoteItemManufacturer, with no element type checked.
	 */
	private Set refDocTwoes = new HashSet();
	private String revision = "";
	private String shipVia = "";
	private String status = "";
	private BigDecimal stdCost = BigDecimal.ZERO;
	/**
	 * Accepts any BigDecimal; no scale or range is applied.
	 */
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String unit = "";
	/**
	 * Integer rather than int, so it can stay null when unset; unboxing a null into an int throws
	 * NullPointerException.
	 */
	private Integer delayDays;
	/**
	 * Kept separately from quoteQuantity; no check stops it from exceeding that quantity.
	 */
	private BigDecimal quantityShipped = BigDecimal.ZERO;

	public QuoteItemVO() {}

	public QuoteItemPK getPk() {
		return pk;
	}

	public void setPk(QuoteItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getAccountReceivableDiscount() {
		return accountReceivableDiscount;
	}

	public void setAccountReceivableDiscount(BigDecimal accountReceivableDiscount) {
		this.accountReceivableDiscount = accountReceivableDiscount;
	}

	public BigDecimal getAccountReceivableSub() {
		return accountReceivableSub;
	}

	public void setAccountReceivableSub(BigDecimal accountReceivableSub) {
		this.accountReceivableSub = accountReceivableSub;
	}

	public BigDecimal getAccountReceivableTax() {
		return accountReceivableTax;
	}

	public void setAccountReceivableTax(BigDecimal accountReceivableTax) {
		this.accountReceivableTax = accountReceivableTax;
	}

	public BigDecimal getAccountReceivableTotal() {
		return accountReceivableTotal;
	}

	public void setAccountReceivableTotal(BigDecimal accountReceivableTotal) {
		this.accountReceivableTotal = accountReceivableTotal;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public String getDelivery() {
		return delivery;
	}

	public void setDelivery(String delivery) {
		this.delivery = delivery;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getDesiredDate() {
		return desiredDate;
	}

	public void setDesiredDate(Date desiredDate) {
		this.desiredDate = desiredDate;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public String getDwg() {
		return dwg;
	}

	public void setDwg(String dwg) {
		this.dwg = dwg;
	}

	public BigDecimal getExtendPrice() {
		return extendPrice;
	}

	public void setExtendPrice(BigDecimal extendPrice) {
		this.extendPrice = extendPrice;
	}

	public BigDecimal getMargin() {
		return margin;
	}

	public void setMargin(BigDecimal margin) {
		this.margin = margin;
	}

	public BigDecimal getMarginByStdCost() {
		return marginByStdCost;
	}

	public void setMarginByStdCost(BigDecimal marginByStdCost) {
		this.marginByStdCost = marginByStdCost;
	}

	public BigDecimal getMarginPercent() {
		return marginPercent;
	}

	public void setMarginPercent(BigDecimal marginPercent) {
		this.marginPercent = marginPercent;
	}

	public BigDecimal getMarginPercentByStdCost() {
		return marginPercentByStdCost;
	}

	public void setMarginPercentByStdCost(BigDecimal marginPercentByStdCost) {
		this.marginPercentByStdCost = marginPercentByStdCost;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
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

	public BigDecimal getPricePerUnit() {
		return pricePerUnit;
	}

	public void setPricePerUnit(BigDecimal pricePerUnit) {
		this.pricePerUnit = pricePerUnit;
	}

	public String getQuoteItemComments() {
		return quoteItemComments;
	}

	public void setQuoteItemComments(String quoteItemComments) {
		this.quoteItemComments = quoteItemComments;
	}

	/**
	 * Returns the live set, so adding or removing through it changes this object directly.
	 */
	public Set getQuoteItemManufacturer() {
		return quoteItemManufacturer;
	}

	/**
	 * Stores the passed set itself; a null argument replaces the empty default with null.
	 */
	public void setQuoteItemManufacturer(Set quoteItemManufacturer) {
		this.quoteItemManufacturer = quoteItemManufacturer;
	}

	public String getQuoteItemPrivateNotes() {
		return quoteItemPrivateNotes;
	}

	public void setQuoteItemPrivateNotes(String quoteItemPrivateNotes) {
		this.quoteItemPrivateNotes = quoteItemPrivateNotes;
	}

	public BigDecimal getQuoteQuantity() {
		return quoteQuantity;
	}

	public void setQuoteQuantity(BigDecimal quoteQuantity) {
		this.quoteQuantity = quoteQuantity;
	}

	public Set getRefDocTwoes() {
		return refDocTwoes;
	}

	public void setRefDocTwoes(Set refDocTwoes) {
		this.refDocTwoes = refDocTwoes;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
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

	public Integer getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(Integer delayDays) {
		this.delayDays = delayDays;
	}

	public BigDecimal getQuantityShipped() {
		return quantityShipped;
	}

	public void setQuantityShipped(BigDecimal quantityShipped) {
		this.quantityShipped = quantityShipped;
	}

	/**
	 * Prints only pk, which in turn shows both key parts through QuoteItemPK.toString.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	/**
	 * Delegates to QuoteItemPK.equals; instances whose keys are both null compare equal, and null
	 * or non-QuoteItemVO arguments return false.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof QuoteItemVO) ) return false;
		QuoteItemVO castOther = (QuoteItemVO) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	/**
	 * With default seeds a null key hashes to 17 * 37 = 629; otherwise the result is 629 plus the
	 * key's own hashCode.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
