/*
 * Holds every detail of one loan item: key, dates, pricing figures, part identity, quantities,
 * reference documents and notes. Identity rests on the pk alone, because equals, hashCode and
 * toString read nothing else, so two items with the same key but different prices compare equal.
 * Amounts start at BigDecimal.ZERO and text starts as empty strings, while pk, the two dates and
 * version start null. Nothing here derives one amount from another; the ar fields and cost are
 * stored exactly as set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OnLoanItemVO extends VO implements Serializable
{

	/**
	 * Starts null, and both equals and hashCode read it, so set the pk before the item is put into
	 * a hash-based collection or compared.
	 */
	private OnLoanItemPK pk;
	/**
	 * Both dates start null, unlike the text and amount fields, so callers must test them before
	 * use.
	 */
	private Date delivery;
	private Date desired;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private String unit = "";
	private String dwg = "";
	private String revision = "";
	private String modelNumber = "";
	private BigDecimal cost = BigDecimal.ZERO;
	private String description = "";
	private BigDecimal pricePerUnit = BigDecimal.ZERO;
	private String itemComments = "";
	private BigDecimal arSub = BigDecimal.ZERO;
	private BigDecimal arDisc = BigDecimal.ZERO;
	private BigDecimal arTax = BigDecimal.ZERO;
	private BigDecimal arOpen = BigDecimal.ZERO;
	private BigDecimal arTotal = BigDecimal.ZERO;
	private BigDecimal arNet = BigDecimal.ZERO;
	private BigDecimal arShip = BigDecimal.ZERO;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private BigDecimal loanQuantity = BigDecimal.ZERO;
	private String status = "";
	private BigDecimal shippedQuantity = BigDecimal.ZERO;
	/**
	 * Boxed Integer that starts at 0; if a setter passes null, unboxing the value later throws
	 * NullPointerException.
	 */
	private Integer delay = 0;
	private String itemNotes = "";
	private String refDoc1 = "";
	private String refDoc2 = "";
	private String mfg = "";
	private String mpn = "";
	/**
	 * Starts null, like pk and the two dates, and only setVersion changes it.
	 */
	private Integer version;
	private BigDecimal receivedQuantity = BigDecimal.ZERO;

	public OnLoanItemVO() {
	}

	public OnLoanItemPK getPk() {
		return pk;
	}

	public void setPk(OnLoanItemPK pk) {
		this.pk = pk;
	}

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}

	public Date getDesired() {
		return desired;
	}

	public void setDesired(Date desired) {
		this.desired = desired;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getDwg() {
		return dwg;
	}

	public void setDwg(String dwg) {
		this.dwg = dwg;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getPricePerUnit() {
		return pricePerUnit;
	}

	public void setPricePerUnit(BigDecimal pricePerUnit) {
		this.pricePerUnit = pricePerUnit;
	}

	public String getItemComments() {
		return itemComments;
	}

	public void setItemComments(String itemComments) {
		this.itemComments = itemComments;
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

	public BigDecimal getLoanQuantity() {
		return loanQuantity;
	}

	public void setLoanQuantity(BigDecimal loanQuantity) {
		this.loanQuantity = loanQuantity;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getShippedQuantity() {
		return shippedQuantity;
	}

	public void setShippedQuantity(BigDecimal shippedQuantity) {
		this.shippedQuantity = shippedQuantity;
	}

	public Integer getDelay() {
		return delay;
	}

	public void setDelay(Integer delay) {
		this.delay = delay;
	}

	public String getItemNotes() {
		return itemNotes;
	}

	public void setItemNotes(String itemNotes) {
		this.itemNotes = itemNotes;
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

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public BigDecimal getReceivedQuantity() {
		return receivedQuantity;
	}

	public void setReceivedQuantity(BigDecimal receivedQuantity) {
		this.receivedQuantity = receivedQuantity;
	}

	/**
	 * Prints only the pk through the pk's own toString, so an item keyed loan L1, item 1 shows the
	 * class name and identity hash followed by [pk=...[loanNumber=L1,loanItemNumber=1]].
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Delegates to OnLoanItemPK.equals. Two items whose pk is still null count as equal because
	 * EqualsBuilder treats two nulls as the same, so unkeyed items collapse into one entry in a
	 * set.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OnLoanItemVO)) return false;
		OnLoanItemVO castOther = (OnLoanItemVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * HashCodeBuilder starts at 17 and multiplies by 37. A null pk gives 17*37 = 629 for every
	 * unkeyed item, and a set pk gives 629 plus pk.hashCode().
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
