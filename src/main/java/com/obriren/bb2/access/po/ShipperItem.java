/*
 * Holds one shipper line item keyed by a ShipperItemPK. It carries part and description fields,
 * prices, tax rate and quantities, costs, invoice amounts and dates, reference documents, and
 * three sets for manufacturers and reference documents. Each accessor pair reads or replaces one
 * field with no checks. equals and hashCode use only pk, so line items with the same pk are one
 * element in any hash-based set whatever else they hold.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import com.obriren.bb2.common.ShipperItemPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent shipper item, identified by pk; PVFactory copies it to and from common.ShipperItemVO
 * by property name.
 */
public class ShipperItem extends PO implements Serializable {

	/**
	 * Sole identity field. It has no initializer and starts null, and EqualsBuilder treats two
	 * null keys as equal, so items added to a HashSet before any pk is assigned collapse into one
	 * element.
	 */
	private ShipperItemPK pk;
	private String description = "";
	/**
	 * Price, cost and amount fields start at BigDecimal.ZERO, so arithmetic on a new item such as
	 * getListPrice().multiply(getSoQuantity()) returns 0 instead of throwing.
	 */
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal listPrice = BigDecimal.ZERO;
	private String mfg = "";
	private String modelNumber = "";
	private String mpn = "";
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private String revision = "";
	private String salesOrder = "";
	private String shipperItemComments = "";
	private String shipperItemPrivateNotes = "";
	private String shipVia = "";
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String unit = "";
	private BigDecimal soQuantity = BigDecimal.ZERO;
	/**
	 * Raw sets, created empty so their getters return a set rather than null until a setter passes
	 * null.
	 */
	private Set shipperItemManufacturer = new HashSet();
	private String invoiceNumber = "";
	private String status = "";
	private BigDecimal quantityShip = BigDecimal.ZERO;
	private BigDecimal averageCost = BigDecimal.ZERO;
	private Date dateShipped;
	private BigDecimal stdCost = BigDecimal.ZERO;
	private String location = "";
	private BigDecimal arSub = BigDecimal.ZERO;
	private BigDecimal arDiscount = BigDecimal.ZERO;
	private BigDecimal arNet = BigDecimal.ZERO;
	private BigDecimal arShip = BigDecimal.ZERO;
	private BigDecimal arTax = BigDecimal.ZERO;
	private BigDecimal arOpen = BigDecimal.ZERO;
	private BigDecimal arTotal = BigDecimal.ZERO;
	/**
	 * Reference documents are held both as two single strings and as the refDocOnes and
	 * refDocTwoes sets; nothing here keeps them in step.
	 */
	private String referenceDoc1 = "";
	private String referenceDoc2 = "";
	private Date dateInvoiced;
	private String shipToId = "";
	private String serialNumber = "";
	private Set refDocTwoes = new HashSet();
	private Set refDocOnes = new HashSet();
	/**
	 * These two quantities have no initializer and start null, unlike the other amounts, so
	 * getBb2BackOrderQty().add(x) on a new item throws NullPointerException; check for null first.
	 */
	private BigDecimal bb2SoShippedQty;
	private BigDecimal bb2BackOrderQty;

	public ShipperItemPK getPk() {
		return pk;
	}

	/**
	 * Assign the pk before adding the item to a set or map: the hash code follows the pk, so
	 * changing it afterwards leaves the item filed under its old hash.
	 */
	public void setPk(ShipperItemPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	/**
	 * Stores the value as given; nothing here recomputes listPrice, arNet or other amounts from
	 * it.
	 */
	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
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

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getSalesOrder() {
		return salesOrder;
	}

	public void setSalesOrder(String salesOrder) {
		this.salesOrder = salesOrder;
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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getSoQuantity() {
		return soQuantity;
	}

	/**
	 * No quantity is checked against another: soQuantity, quantityShip and the bb2 quantities are
	 * set independently, so a shipped quantity larger than the order quantity is stored as is.
	 */
	public void setSoQuantity(BigDecimal soQuantity) {
		this.soQuantity = soQuantity;
	}

	/**
	 * Returns the live set; changes through it alter this item's set directly.
	 */
	public Set getShipperItemManufacturer() {
		return shipperItemManufacturer;
	}

	/**
	 * Stores the passed set itself, so the caller and this item share it from then on.
	 */
	public void setShipperItemManufacturer(Set shipperItemManufacturer) {
		this.shipperItemManufacturer = shipperItemManufacturer;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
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

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public BigDecimal getArSub() {
		return arSub;
	}

	public void setArSub(BigDecimal arSub) {
		this.arSub = arSub;
	}

	public BigDecimal getArDiscount() {
		return arDiscount;
	}

	public void setArDiscount(BigDecimal arDiscount) {
		this.arDiscount = arDiscount;
	}

	public BigDecimal getArNet() {
		return arNet;
	}

	public void setArNet(BigDecimal arNet) {
		this.arNet = arNet;
	}

	public BigDecimal getArShip() {
		return arShip;
	}

	public void setArShip(BigDecimal arShip) {
		this.arShip = arShip;
	}

	public BigDecimal getArTax() {
		return arTax;
	}

	public void setArTax(BigDecimal arTax) {
		this.arTax = arTax;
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

	public Date getDateInvoiced() {
		return dateInvoiced;
	}

	public void setDateInvoiced(Date dateInvoiced) {
		this.dateInvoiced = dateInvoiced;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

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

	public BigDecimal getBb2SoShippedQty() {
		return bb2SoShippedQty;
	}

	public void setBb2SoShippedQty(BigDecimal bb2SoShippedQty) {
		this.bb2SoShippedQty = bb2SoShippedQty;
	}

	public BigDecimal getBb2BackOrderQty() {
		return bb2BackOrderQty;
	}

	public void setBb2BackOrderQty(BigDecimal bb2BackOrderQty) {
		this.bb2BackOrderQty = bb2BackOrderQty;
	}

	public boolean equals(Object other) {
		// Identity returns true at once; otherwise the result depends only on the pk comparison
		// below.
		if (this == other)
			return true;
		// Returns false for null and for any object that is not a ShipperItem.
		if (!(other instanceof ShipperItem))
			return false;
		ShipperItem castOther = (ShipperItem) other;
		// Delegates to ShipperItemPK.equals, so what counts as the same line is decided by that
		// class.
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		// Delegates to the pk's own hashCode: the result is 17 * 37 plus that hash, or 629 when
		// the pk is null. Equal pks give equal codes only if ShipperItemPK keeps its hashCode
		// consistent with its equals.
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
