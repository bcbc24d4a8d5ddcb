/*
 * Describes one item of a proforma invoice: part and manufacturer data, quantities ordered and
 * shipped, list price, discount, tax rate, a group of ar amounts, shipping references and
 * free-text notes. Identity is the composite pk alone: equals, hashCode and toString delegate to
 * ProformaInvoiceItemPK, so items with the same invoice number, sales order number and sales order
 * item are equal whatever their amounts. No amount is derived here; every total is stored exactly
 * as set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ProformaInvoiceItemVO extends VO implements Serializable
{

	/**
	 * pk has no default and stays null until setPk; two items with a null pk compare equal and
	 * hash alike, and toString then shows null.
	 */
	private ProformaInvoiceItemPK pk;
	private String status = "";
	private String ar = "";
	/**
	 * Both dates start null; the getters return the stored mutable Date, so changing a returned
	 * Date changes this item.
	 */
	private Date dateInvoiced;
	private Date dateShipped;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	/**
	 * Quantities start at BigDecimal.ZERO; qtyShipped and quantity are separate values with no
	 * check that one stays within the other.
	 */
	private BigDecimal qtyShipped = BigDecimal.ZERO;
	/**
	 * pfInvoiceItemNumber is a plain field outside pk, so it plays no part in equality or hashing.
	 */
	private String pfInvoiceItemNumber = "";
	private String description = "";
	private String itemComments = "";
	private String itemPrivateNotes = "";
	private String shipTo = "";
	private String purchaseOrderNumber = "";
	private BigDecimal quantity = BigDecimal.ZERO;
	private String unit = "";
	/**
	 * listPrice, discount and arNet are stored independently; nothing here computes arNet from
	 * price, quantity or discount, so the caller must keep them consistent.
	 */
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal arNet = BigDecimal.ZERO;
	private String mfg = "";
	private String mpn = "";
	private String shipperNumber = "";
	private BigDecimal avgCost = BigDecimal.ZERO;
	private String locate = "";
	private String modelNumber = "";
	/**
	 * customerId is held on each item and nothing here ties it to the customerId of the invoice
	 * the item belongs to.
	 */
	private String customerId = "";
	private String refDoc1 = "";
	private String refDoc2 = "";
	private String revision = "";
	private String shipVia = "";
	/**
	 * taxRate and the ar amounts all start at zero; arTotal is not computed here from arSub,
	 * arDisc, arTax and arShip, nor arOpen from any of them.
	 */
	private BigDecimal taxRate = BigDecimal.ZERO;
	private BigDecimal arOpen = BigDecimal.ZERO;
	private BigDecimal arTotal = BigDecimal.ZERO;
	private BigDecimal arSub = BigDecimal.ZERO;
	private BigDecimal arDisc = BigDecimal.ZERO;
	private BigDecimal arTax = BigDecimal.ZERO;
	private BigDecimal arShip = BigDecimal.ZERO;

	/**
	 * Leaves pk null and every other field at its declared default.
	 */
	public ProformaInvoiceItemVO() {
	}

	public ProformaInvoiceItemPK getPk() {
		return pk;
	}

	/**
	 * hashCode depends on pk, so replacing it, or changing the key's own fields, while the item
	 * sits in a hash-based set leaves the item unreachable there.
	 */
	public void setPk(ProformaInvoiceItemPK pk) {
		this.pk = pk;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAr() {
		return ar;
	}

	public void setAr(String ar) {
		this.ar = ar;
	}

	public Date getDateInvoiced() {
		return dateInvoiced;
	}

	public void setDateInvoiced(Date dateInvoiced) {
		this.dateInvoiced = dateInvoiced;
	}

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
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

	public BigDecimal getQtyShipped() {
		return qtyShipped;
	}

	public void setQtyShipped(BigDecimal qtyShipped) {
		this.qtyShipped = qtyShipped;
	}

	public String getPfInvoiceItemNumber() {
		return pfInvoiceItemNumber;
	}

	public void setPfInvoiceItemNumber(String pfInvoiceItemNumber) {
		this.pfInvoiceItemNumber = pfInvoiceItemNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getItemComments() {
		return itemComments;
	}

	public void setItemComments(String itemComments) {
		this.itemComments = itemComments;
	}

	public String getItemPrivateNotes() {
		return itemPrivateNotes;
	}

	public void setItemPrivateNotes(String itemPrivateNotes) {
		this.itemPrivateNotes = itemPrivateNotes;
	}

	public String getShipTo() {
		return shipTo;
	}

	public void setShipTo(String shipTo) {
		this.shipTo = shipTo;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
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

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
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

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public BigDecimal getArOpen() {
		return arOpen;
	}

	public void setArOpen(BigDecimal arOpen) {
		this.arOpen = arOpen;
	}

	public BigDecimal getArTotal() {
		return arTotal;
	}

	public void setArTotal(BigDecimal arTotal) {
		this.arTotal = arTotal;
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

	public BigDecimal getArTax() {
		return arTax;
	}

	public void setArTax(BigDecimal arTax) {
		this.arTax = arTax;
	}

	public BigDecimal getArShip() {
		return arShip;
	}

	public void setArShip(BigDecimal arShip) {
		this.arShip = arShip;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * The instanceof test returns false for null and other types; the comparison itself is
	 * ProformaInvoiceItemPK.equals.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ProformaInvoiceItemVO)) return false;
		ProformaInvoiceItemVO castOther = (ProformaInvoiceItemVO) other;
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
