/*
 * Carries one order item's full state as a mutable Serializable bean: the key, receivable amounts,
 * prices, costs and margins, quantities, dates, descriptive text and three raw Sets. Text fields
 * start as "", BigDecimal fields as BigDecimal.ZERO, dates and traceableLevel as null, delayDays
 * as 0 and each Set as a fresh empty HashSet. Accessors only store and return values; nothing here
 * computes or cross-checks amounts.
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

/**
 * One item of a sales order; identity is the key.
 */
public class SalesOrderItemVO extends VO implements Serializable
{
	/**
	 * Null until setPk runs; two key-less items are then equal and hash to 629, the builder's
	 * start 17 times its multiplier 37.
	 */
	private SalesOrderItemPK pk;
	/**
	 * Every BigDecimal field shares the immutable BigDecimal.ZERO constant as its start value, so
	 * an item read before being filled shows 0 rather than null.
	 */
	private BigDecimal accountReceivableDiscount = BigDecimal.ZERO;
	private BigDecimal accountReceivableOpen = BigDecimal.ZERO;
	private BigDecimal accountReceivableShip = BigDecimal.ZERO;
	private BigDecimal accountReceivableSub = BigDecimal.ZERO;
	private BigDecimal accountReceivableTax = BigDecimal.ZERO;
	private String arInvoiceNumber = "";
	private BigDecimal arTotal = BigDecimal.ZERO;
	/**
	 * arriveDate, deliveryDate, desiredDate and original are the Date fields, and all stay null
	 * until set, so readers must allow for a missing date.
	 */
	private Date arriveDate;
	private String bill = "";
	private BigDecimal cost = BigDecimal.ZERO;
	/**
	 * A primitive int, so it defaults to 0 and can never be null, unlike the Integer delayDays on
	 * SalesOrderOnDemandResult.
	 */
	private int delayDays;
	private Date deliveryDate;
	private Date desiredDate;
	private BigDecimal discount = BigDecimal.ZERO;
	private String discountCode = "";
	private String dwg = "";
	private BigDecimal extendPrice = BigDecimal.ZERO;
	private String locate = "";
	/**
	 * The four margin fields are stored as given; nothing here derives them from extendPrice, cost
	 * or stdCost, so changing a price leaves them as they were until a caller resets them.
	 */
	private BigDecimal margin = BigDecimal.ZERO;
	private BigDecimal marginByStdCost = BigDecimal.ZERO;
	private BigDecimal marginPercent = BigDecimal.ZERO;
	private BigDecimal marginPercentByStdCost = BigDecimal.ZERO;
	private String mfg = "";
	private String modelNumber = "";
	private String mpn = "";
	private Date original;
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private BigDecimal pricePerUnit = BigDecimal.ZERO;
	private String qr = "";
	private BigDecimal quantityOrdered = BigDecimal.ZERO;
	private BigDecimal quantityShipped = BigDecimal.ZERO;
	/**
	 * Raw Sets, so elements of any type are accepted without a compile-time check; each instance
	 * gets its own empty HashSet, never shared between items.
	 */
	private Set refDocOnes = new HashSet();
	private Set refDocTwoes = new HashSet();
	private String revision = "";
	private String salesItemDescription = "";
	private String salesOrderItemComments = "";
	private Set salesOrderItemManufacturer = new HashSet();
	private String salesOrderItemPrivateNotes = "";
	private String shipVia = "";
	private String shippingStatus = "";
	private BigDecimal sipQty = BigDecimal.ZERO;
	private String status = "";
	private BigDecimal stdCost = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String unit = "";
	private String traceable = "";
	/**
	 * A Byte with no initializer, so unlike the "" default of traceable beside it this reads as
	 * null until set.
	 */
	private Byte traceableLevel;
	private String productCode = "";
	private String commodityCode = "";

	public SalesOrderItemPK getPk()
	{
		return pk;
	}

	/**
	 * Equality and hash follow the key, so an item already held in a HashSet or as a map key must
	 * be removed before the key changes and added again after.
	 */
	public void setPk(SalesOrderItemPK pk)
	{
		this.pk = pk;
	}

	public BigDecimal getAccountReceivableDiscount()
	{
		return accountReceivableDiscount;
	}

	public void setAccountReceivableDiscount(BigDecimal accountReceivableDiscount)
	{
		this.accountReceivableDiscount = accountReceivableDiscount;
	}

	public BigDecimal getAccountReceivableOpen()
	{
		return accountReceivableOpen;
	}

	public void setAccountReceivableOpen(BigDecimal accountReceivableOpen)
	{
		this.accountReceivableOpen = accountReceivableOpen;
	}

	public BigDecimal getAccountReceivableShip()
	{
		return accountReceivableShip;
	}

	public void setAccountReceivableShip(BigDecimal accountReceivableShip)
	{
		this.accountReceivableShip = accountReceivableShip;
	}

	public BigDecimal getAccountReceivableSub()
	{
		return accountReceivableSub;
	}

	public void setAccountReceivableSub(BigDecimal accountReceivableSub)
	{
		this.accountReceivableSub = accountReceivableSub;
	}

	public BigDecimal getAccountReceivableTax()
	{
		return accountReceivableTax;
	}

	public void setAccountReceivableTax(BigDecimal accountReceivableTax)
	{
		this.accountReceivableTax = accountReceivableTax;
	}

	public String getArInvoiceNumber()
	{
		return arInvoiceNumber;
	}

	public void setArInvoiceNumber(String arInvoiceNumber)
	{
		this.arInvoiceNumber = arInvoiceNumber;
	}

	public BigDecimal getArTotal()
	{
		return arTotal;
	}

	public void setArTotal(BigDecimal arTotal)
	{
		this.arTotal = arTotal;
	}

	public Date getArriveDate()
	{
		return arriveDate;
	}

	public void setArriveDate(Date arriveDate)
	{
		this.arriveDate = arriveDate;
	}

	public String getBill()
	{
		return bill;
	}

	public void setBill(String bill)
	{
		this.bill = bill;
	}

	public BigDecimal getCost()
	{
		return cost;
	}

	public void setCost(BigDecimal cost)
	{
		this.cost = cost;
	}

	public int getDelayDays()
	{
		return delayDays;
	}

	/**
	 * Takes an int; passing an unset Integer from SalesOrderOnDemandResult unboxes null and throws
	 * NullPointerException.
	 */
	public void setDelayDays(int delayDays)
	{
		this.delayDays = delayDays;
	}

	public Date getDeliveryDate()
	{
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate)
	{
		this.deliveryDate = deliveryDate;
	}

	public Date getDesiredDate()
	{
		return desiredDate;
	}

	public void setDesiredDate(Date desiredDate)
	{
		this.desiredDate = desiredDate;
	}

	public BigDecimal getDiscount()
	{
		return discount;
	}

	public void setDiscount(BigDecimal discount)
	{
		this.discount = discount;
	}

	public String getDiscountCode()
	{
		return discountCode;
	}

	public void setDiscountCode(String discountCode)
	{
		this.discountCode = discountCode;
	}

	public String getDwg()
	{
		return dwg;
	}

	public void setDwg(String dwg)
	{
		this.dwg = dwg;
	}

	public BigDecimal getExtendPrice()
	{
		return extendPrice;
	}

	public void setExtendPrice(BigDecimal extendPrice)
	{
		this.extendPrice = extendPrice;
	}

	public String getLocate()
	{
		return locate;
	}

	public void setLocate(String locate)
	{
		this.locate = locate;
	}

	public BigDecimal getMargin()
	{
		return margin;
	}

	public void setMargin(BigDecimal margin)
	{
		this.margin = margin;
	}

	public BigDecimal getMarginByStdCost()
	{
		return marginByStdCost;
	}

	public void setMarginByStdCost(BigDecimal marginByStdCost)
	{
		this.marginByStdCost = marginByStdCost;
	}

	public BigDecimal getMarginPercent()
	{
		return marginPercent;
	}

	public void setMarginPercent(BigDecimal marginPercent)
	{
		this.marginPercent = marginPercent;
	}

	public BigDecimal getMarginPercentByStdCost()
	{
		return marginPercentByStdCost;
	}

	public void setMarginPercentByStdCost(BigDecimal marginPercentByStdCost)
	{
		this.marginPercentByStdCost = marginPercentByStdCost;
	}

	public String getMfg()
	{
		return mfg;
	}

	public void setMfg(String mfg)
	{
		this.mfg = mfg;
	}

	public String getModelNumber()
	{
		return modelNumber;
	}

	public void setModelNumber(String modelNumber)
	{
		this.modelNumber = modelNumber;
	}

	public String getMpn()
	{
		return mpn;
	}

	public void setMpn(String mpn)
	{
		this.mpn = mpn;
	}

	public Date getOriginal()
	{
		return original;
	}

	public void setOriginal(Date original)
	{
		this.original = original;
	}

	public String getPartFrom()
	{
		return partFrom;
	}

	public void setPartFrom(String partFrom)
	{
		this.partFrom = partFrom;
	}

	public String getPartNumber()
	{
		return partNumber;
	}

	public void setPartNumber(String partNumber)
	{
		this.partNumber = partNumber;
	}

	public String getPartType()
	{
		return partType;
	}

	public void setPartType(String partType)
	{
		this.partType = partType;
	}

	/**
	 * extendPrice is a separate stored field; setting pricePerUnit or quantityOrdered does not
	 * recompute it, so 5 at 2.00 leaves extendPrice at whatever was last set, not 10.00.
	 */
	public BigDecimal getPricePerUnit()
	{
		return pricePerUnit;
	}

	public void setPricePerUnit(BigDecimal pricePerUnit)
	{
		this.pricePerUnit = pricePerUnit;
	}

	public String getQr()
	{
		return qr;
	}

	public void setQr(String qr)
	{
		this.qr = qr;
	}

	public BigDecimal getQuantityOrdered()
	{
		return quantityOrdered;
	}

	/**
	 * Quantities are stored as given, with no check against each other or against zero.
	 */
	public void setQuantityOrdered(BigDecimal quantityOrdered)
	{
		this.quantityOrdered = quantityOrdered;
	}

	public BigDecimal getQuantityShipped()
	{
		return quantityShipped;
	}

	public void setQuantityShipped(BigDecimal quantityShipped)
	{
		this.quantityShipped = quantityShipped;
	}

	/**
	 * Returns the held set itself, not a copy, so adding to or clearing the result changes this
	 * item's set directly.
	 */
	public Set getRefDocOnes()
	{
		return refDocOnes;
	}

	/**
	 * Keeps the caller's set by reference, so later changes the caller makes to it show through
	 * this item; passing null makes the getter return null.
	 */
	public void setRefDocOnes(Set refDocOnes)
	{
		this.refDocOnes = refDocOnes;
	}

	public Set getRefDocTwoes()
	{
		return refDocTwoes;
	}

	public void setRefDocTwoes(Set refDocTwoes)
	{
		this.refDocTwoes = refDocTwoes;
	}

	public String getRevision()
	{
		return revision;
	}

	public void setRevision(String revision)
	{
		this.revision = revision;
	}

	public String getSalesItemDescription()
	{
		return salesItemDescription;
	}

	public void setSalesItemDescription(String salesItemDescription)
	{
		this.salesItemDescription = salesItemDescription;
	}

	public String getSalesOrderItemComments()
	{
		return salesOrderItemComments;
	}

	public void setSalesOrderItemComments(String salesOrderItemComments)
	{
		this.salesOrderItemComments = salesOrderItemComments;
	}

	/**
	 * Like the reference-document sets, this hands out the live HashSet; elements placed by
	 * hashCode and later changed in their key fields can no longer be found by contains or remove.
	 */
	public Set getSalesOrderItemManufacturer()
	{
		return salesOrderItemManufacturer;
	}

	public void setSalesOrderItemManufacturer(Set salesOrderItemManufacturer)
	{
		this.salesOrderItemManufacturer = salesOrderItemManufacturer;
	}

	public String getSalesOrderItemPrivateNotes()
	{
		return salesOrderItemPrivateNotes;
	}

	public void setSalesOrderItemPrivateNotes(String salesOrderItemPrivateNotes)
	{
		this.salesOrderItemPrivateNotes = salesOrderItemPrivateNotes;
	}

	public String getShipVia()
	{
		return shipVia;
	}

	public void setShipVia(String shipVia)
	{
		this.shipVia = shipVia;
	}

	public String getShippingStatus()
	{
		return shippingStatus;
	}

	public void setShippingStatus(String shippingStatus)
	{
		this.shippingStatus = shippingStatus;
	}

	public BigDecimal getSipQty()
	{
		return sipQty;
	}

	public void setSipQty(BigDecimal sipQty)
	{
		this.sipQty = sipQty;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public BigDecimal getStdCost()
	{
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost)
	{
		this.stdCost = stdCost;
	}

	public BigDecimal getTaxRate()
	{
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate)
	{
		this.taxRate = taxRate;
	}

	public String getUnit()
	{
		return unit;
	}

	public void setUnit(String unit)
	{
		this.unit = unit;
	}

	public String getTraceable()
	{
		return traceable;
	}

	public void setTraceable(String traceable)
	{
		this.traceable = traceable;
	}

	public Byte getTraceableLevel()
	{
		return traceableLevel;
	}

	public void setTraceableLevel(Byte traceableLevel)
	{
		this.traceableLevel = traceableLevel;
	}

	public String getProductCode()
	{
		return productCode;
	}

	public void setProductCode(String productCode)
	{
		this.productCode = productCode;
	}

	public String getCommodityCode()
	{
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode)
	{
		this.commodityCode = commodityCode;
	}

	/**
	 * Joins the class name, "#" and the pk's toString; with no key the text ends in "#null", so
	 * every key-less item gives the same string.
	 */
	public String uniqueStr()
	{
		return getClass().getName() + "#" + getPk();
	}

	/**
	 * Prints only pk, so debugging output names the item but shows none of its amounts, dates or
	 * status.
	 */
	public String toString()
	{
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Compares pk alone through EqualsBuilder, so two items with equal keys are equal even when
	 * every other field differs; instanceof also returns false for null.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof SalesOrderItemVO) ) return false;
		SalesOrderItemVO castOther = (SalesOrderItemVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes pk alone to match equals; for a set key the result is 629 plus the key's own hash.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
