/*
 * Mutable bean for one shipper line: part identity, quantities, prices and costs, a run of ap
 * amounts, two reference-document strings and two sets, keyed by pk. equals, hashCode and toString
 * read pk alone, so every other field may change without affecting identity. Nothing here computes
 * one amount from another, so itemGrandTotal, apTotal and due hold only what callers store.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.RtvShipperItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RtvShipperItem extends PO implements Serializable
{

	/**
	 * pk has no default and stays null until setPk runs; until then this item is equal to every
	 * other item whose pk is also null.
	 */
	private RtvShipperItemPK pk;
	private String status = "";
	private Date dateShipped;
	/**
	 * Amounts and quantities all start at BigDecimal.ZERO; no method here scales, rounds or checks
	 * them for sign.
	 */
	private BigDecimal apDisc = BigDecimal.ZERO;
	private BigDecimal apNet = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal apShip = BigDecimal.ZERO;
	private BigDecimal apSub = BigDecimal.ZERO;
	private BigDecimal apTax = BigDecimal.ZERO;
	private BigDecimal apTotal = BigDecimal.ZERO;
	private String comments = "";
	private BigDecimal listPrice = BigDecimal.ZERO;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal due = BigDecimal.ZERO;
	private String locate = "";
	private String mfg = "";
	private String moldNumber = "";
	private String mpn = "";
	private String notes = "";
	private BigDecimal paid = BigDecimal.ZERO;
	private String rtvNumber = "";
	/**
	 * qtyShip and qty are stored separately; nothing here checks one against the other.
	 */
	private BigDecimal qtyShip = BigDecimal.ZERO;
	private BigDecimal qty = BigDecimal.ZERO;
	private String revision = "";
	private String shipto = "";
	private String serial = "";
	/**
	 * taxRate is stored as given and is never applied to any amount in this class.
	 */
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String unit = "";
	private BigDecimal avgCost = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;
	private BigDecimal itemGrandTotal = BigDecimal.ZERO;
	/**
	 * refDoc1 and refDoc2 are single strings kept beside the two sets below; the class does not
	 * keep them in step with the sets' contents.
	 */
	private String refDoc1 = "";
	private String refDoc2 = "";
	/**
	 * Both sets start empty, are raw, and are handed out by their getters without copying, so
	 * callers change the item's own sets.
	 */
	private Set refDocOnes = new HashSet();
	private Set refDocTwoes = new HashSet();

	public RtvShipperItem() {
	}

	public RtvShipperItemPK getPk() {
		return pk;
	}

	/**
	 * Changing pk while the item is in a hash-based set or map moves its hash, and the old entry
	 * can no longer be found.
	 */
	public void setPk(RtvShipperItemPK pk) {
		this.pk = pk;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	public BigDecimal getApDisc() {
		return apDisc;
	}

	public void setApDisc(BigDecimal apDisc) {
		this.apDisc = apDisc;
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public BigDecimal getApOpen() {
		return apOpen;
	}

	public void setApOpen(BigDecimal apOpen) {
		this.apOpen = apOpen;
	}

	public BigDecimal getApShip() {
		return apShip;
	}

	public void setApShip(BigDecimal apShip) {
		this.apShip = apShip;
	}

	public BigDecimal getApSub() {
		return apSub;
	}

	public void setApSub(BigDecimal apSub) {
		this.apSub = apSub;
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

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getDue() {
		return due;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public String getMfg() {
		return mfg;
	}

	public void setMfg(String mfg) {
		this.mfg = mfg;
	}

	public String getMoldNumber() {
		return moldNumber;
	}

	public void setMoldNumber(String moldNumber) {
		this.moldNumber = moldNumber;
	}

	public String getMpn() {
		return mpn;
	}

	public void setMpn(String mpn) {
		this.mpn = mpn;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	public String getRtvNumber() {
		return rtvNumber;
	}

	public void setRtvNumber(String rtvNumber) {
		this.rtvNumber = rtvNumber;
	}

	public BigDecimal getQtyShip() {
		return qtyShip;
	}

	public void setQtyShip(BigDecimal qtyShip) {
		this.qtyShip = qtyShip;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getShipto() {
		return shipto;
	}

	public void setShipto(String shipto) {
		this.shipto = shipto;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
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

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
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

	public Set getRefDocOnes() {
		return refDocOnes;
	}

	/**
	 * Replaces the set reference; null is accepted and is then what getRefDocOnes returns.
	 */
	public void setRefDocOnes(Set refDocOnes) {
		this.refDocOnes = refDocOnes;
	}

	public Set getRefDocTwoes() {
		return refDocTwoes;
	}

	public void setRefDocTwoes(Set refDocTwoes) {
		this.refDocTwoes = refDocTwoes;
	}

	/**
	 * Prints only pk, through pk's own toString.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Delegates to pk's equals via EqualsBuilder: two null keys are equal, and one null with one
	 * non-null is not.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof RtvShipperItem)) return false;
		RtvShipperItem castOther = (RtvShipperItem) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hash comes from pk's hashCode with seed 17 and multiplier 37; a null pk gives 629 for every
	 * such item.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
