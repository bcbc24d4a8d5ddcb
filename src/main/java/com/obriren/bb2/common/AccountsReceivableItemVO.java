/*
 * Holds one receivable line in full: its AccountsReceivableItemPK, part and order references,
 * quantities, prices, costs, the ar money columns, margins, dates and three sets. Every accessor
 * is a plain get or set on its field with no checks or derived values, so each number is exactly
 * what the last caller put there. Identity rests on pk alone, so a HashSet of these holds one
 * entry per key.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of accounts receivable item; identity is pk alone.
 */
public class AccountsReceivableItemVO extends VO implements Serializable {

	/**
	 * Strings default to empty and BigDecimals to ZERO, so getters return non-null values until a
	 * setter stores null.
	 */
	private String status = "";
	private String description = "";
	private String invoiceComments = "";
	private String invoicePrivateNotes = "";
	private String serial = "";
	/**
	 * Each amount keeps the scale of the BigDecimal passed in, and the ZERO default has scale 0,
	 * so fields here do not share a common scale.
	 */
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal arNet = BigDecimal.ZERO;
	/**
	 * No default: pk is null until setPk, and equals and hashCode depend only on it.
	 */
	private AccountsReceivableItemPK pk;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private BigDecimal avgCost = BigDecimal.ZERO;
	private BigDecimal qtyOrdered = BigDecimal.ZERO;
	private BigDecimal qtyShipped = BigDecimal.ZERO;
	private String refDoc1 = "";
	private String refDoc2 = "";
	private String revision = "";
	/**
	 * Dates, unlike the strings and numbers, default to null.
	 */
	private Date dateShipped;
	/**
	 * Stored without range checks and not applied to any other field in this class.
	 */
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String unit = "";
	/**
	 * Raw Set with no element type, initialised to an empty HashSet so callers can add to it
	 * without a null check.
	 */
	private Set accountsReceivableItemManufacturer = new HashSet();
	private String salesOrderNumber = "";
	private BigDecimal listPrice = BigDecimal.ZERO;
	private Set refDocOnes = new HashSet();
	private BigDecimal stdCost = BigDecimal.ZERO;
	private String modelNumber = "";
	private String mfg = "";
	private String mpn = "";
	private String accountNumber = "";
	/**
	 * Setting any of the ar amounts leaves the others unchanged; no field here is kept in step
	 * with another.
	 */
	private BigDecimal arTax = BigDecimal.ZERO;
	private BigDecimal arSub = BigDecimal.ZERO;
	private BigDecimal arDisc = BigDecimal.ZERO;
	private BigDecimal arTotal = BigDecimal.ZERO;
	private BigDecimal arOpen = BigDecimal.ZERO;
	private BigDecimal arShip = BigDecimal.ZERO;
	/**
	 * The four margin fields are stored as given; nothing in this class recomputes them when
	 * avgCost, stdCost or the prices change.
	 */
	private BigDecimal margin = BigDecimal.ZERO;
	private BigDecimal marginByStdCost = BigDecimal.ZERO;
	private BigDecimal marginPercent = BigDecimal.ZERO;
	private BigDecimal marginPercentByStdCost = BigDecimal.ZERO;
	private Date dateInvoiced;
	private BigDecimal paid = BigDecimal.ZERO;
	/**
	 * Not part of the key here: equals and hashCode ignore it, as they ignore every field except
	 * pk.
	 */
	private String salesOrderItemNumber = "";
	private String shipVia = "";
	private String shipTo = "";
	private String locate = "";
	private BigDecimal due = BigDecimal.ZERO;
	private String shipperNumber = "";
	private String shipperItemNumber = "";
	private Set refDocTwoes = new HashSet();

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

	public String getInvoiceComments() {
		return invoiceComments;
	}

	public void setInvoiceComments(String invoiceComments) {
		this.invoiceComments = invoiceComments;
	}

	public String getInvoicePrivateNotes() {
		return invoicePrivateNotes;
	}

	public void setInvoicePrivateNotes(String invoicePrivateNotes) {
		this.invoicePrivateNotes = invoicePrivateNotes;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getArNet() {
		return arNet;
	}

	public void setArNet(BigDecimal arNet) {
		this.arNet = arNet;
	}

	public AccountsReceivableItemPK getPk() {
		return pk;
	}

	/**
	 * Replacing pk changes equals and hashCode, so set it before the item goes into a HashSet or
	 * map; an item rehashed in place cannot be found by contains or remove.
	 */
	public void setPk(AccountsReceivableItemPK pk) {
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

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public BigDecimal getQtyOrdered() {
		return qtyOrdered;
	}

	public void setQtyOrdered(BigDecimal qtyOrdered) {
		this.qtyOrdered = qtyOrdered;
	}

	public BigDecimal getQtyShipped() {
		return qtyShipped;
	}

	/**
	 * No check ties qtyShipped to qtyOrdered; a value above or below it, or a negative one, is
	 * stored as is.
	 */
	public void setQtyShipped(BigDecimal qtyShipped) {
		this.qtyShipped = qtyShipped;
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

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	/**
	 * Returns the stored Date object itself, so a caller that mutates it changes this item's
	 * dateShipped too.
	 */
	public Date getDateShipped() {
		return dateShipped;
	}

	/**
	 * Keeps the passed Date reference; later changes the caller makes to that Date show through
	 * here.
	 */
	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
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

	/**
	 * Returns the field itself, not a copy, so callers that add to or clear the returned set
	 * change this item directly.
	 */
	public Set getAccountsReceivableItemManufacturer() {
		return accountsReceivableItemManufacturer;
	}

	/**
	 * Replaces the whole set; passing null stores null, after which the getter returns null
	 * instead of an empty set.
	 */
	public void setAccountsReceivableItemManufacturer(Set accountsReceivableItemManufacturer) {
		this.accountsReceivableItemManufacturer = accountsReceivableItemManufacturer;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public Set getRefDocOnes() {
		return refDocOnes;
	}

	public void setRefDocOnes(Set refDocOnes) {
		this.refDocOnes = refDocOnes;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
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

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public BigDecimal getArTax() {
		return arTax;
	}

	public void setArTax(BigDecimal arTax) {
		this.arTax = arTax;
	}

	public BigDecimal getArSub() {
		return arSub;
	}

	public void setArSub(BigDecimal arSub) {
		this.arSub = arSub;
	}

	public BigDecimal getArDisc() {
		return arDisc;
	}

	public void setArDisc(BigDecimal arDisc) {
		this.arDisc = arDisc;
	}

	public BigDecimal getArTotal() {
		return arTotal;
	}

	public void setArTotal(BigDecimal arTotal) {
		this.arTotal = arTotal;
	}

	public BigDecimal getArOpen() {
		return arOpen;
	}

	public void setArOpen(BigDecimal arOpen) {
		this.arOpen = arOpen;
	}

	public BigDecimal getArShip() {
		return arShip;
	}

	public void setArShip(BigDecimal arShip) {
		this.arShip = arShip;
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

	/**
	 * The same shared-reference rule as getDateShipped applies to dateInvoiced.
	 */
	public Date getDateInvoiced() {
		return dateInvoiced;
	}

	public void setDateInvoiced(Date dateInvoiced) {
		this.dateInvoiced = dateInvoiced;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	public String getSalesOrderItemNumber() {
		return salesOrderItemNumber;
	}

	public void setSalesOrderItemNumber(String salesOrderItemNumber) {
		this.salesOrderItemNumber = salesOrderItemNumber;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getShipTo() {
		return shipTo;
	}

	public void setShipTo(String shipTo) {
		this.shipTo = shipTo;
	}

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public BigDecimal getDue() {
		return due;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getShipperItemNumber() {
		return shipperItemNumber;
	}

	public void setShipperItemNumber(String shipperItemNumber) {
		this.shipperItemNumber = shipperItemNumber;
	}

	public Set getRefDocTwoes() {
		return refDocTwoes;
	}

	/**
	 * The same live-reference and null rules as setAccountsReceivableItemManufacturer apply to
	 * refDocTwoes.
	 */
	public void setRefDocTwoes(Set refDocTwoes) {
		this.refDocTwoes = refDocTwoes;
	}

	/**
	 * Two items are equal when their pks are equal by AccountsReceivableItemPK.equals, that is
	 * same invoiceItemNumber and invoiceNumber; status, amounts and every other field are ignored,
	 * and items whose pk is null on both sides are also equal.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		// instanceof is false for null, so equals(null) returns false; a subclass instance can
		// still compare equal to this.
		if (!(other instanceof AccountsReceivableItemVO))
			return false;
		AccountsReceivableItemVO castOther = (AccountsReceivableItemVO) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes pk alone to match equals. With pk null the builder yields 17*37 = 629, the same for
	 * every such item, so they all land in one bucket.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
