/*
 * Holds one purchase order item with its quantities, costs, tax and discount amounts, payable
 * amounts, dates, part and manufacturer details, reference documents and statuses. Each field has
 * a plain getter and setter, and no method computes one value from others, so totals such as
 * itemSubTotal, itemTotalTax and costPerUnitWithTax stay exactly as set. equals, hashCode,
 * toString and uniqueStr all read getPk.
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
 * One item of a purchase order; identity is the key.
 */
public class PurchaseOrderItemVO extends VO implements Serializable
{
	/**
	 * Starts null, so until setPk is called every unset item equals every other unset item and all
	 * share one hash code.
	 */
	private PurchaseOrderItemPK pk;
	/**
	 * actual, arriveDate, dateRequired and original are the Date fields. None has a default, so
	 * each stays null until set.
	 */
	private Date actual;
	/**
	 * Every BigDecimal field starts at BigDecimal.ZERO, so sums across fresh items need no null
	 * check; a setter given null ends that.
	 */
	private BigDecimal apNet = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	private Date arriveDate;
	/**
	 * Every String field starts empty, so getters return "" rather than null on a fresh item
	 * unless a setter stores null.
	 */
	private String changeMfg = "";
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	/**
	 * Stored, not derived. Nothing here recomputes it from costPerUnit and taxRate, so changing
	 * either leaves it unchanged until it is set again.
	 */
	private BigDecimal costPerUnitWithTax = BigDecimal.ZERO;
	private Date dateRequired;
	/**
	 * A primitive int, so it starts at 0 and can't be null. Its sign is not checked here.
	 */
	private int delayDays;
	private String description = "";
	private BigDecimal discount = BigDecimal.ZERO;
	private String dwg = "";
	private String itemComments = "";
	private String itemPrivateNotes = "";
	private BigDecimal itemTotalTax = BigDecimal.ZERO;
	private String locate = "";
	private String mfg = "";
	private String modelNumber = "";
	private String mpn = "";
	private Date original;
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private String poUnit = "";
	/**
	 * poUnitQty and poUnitRate are kept apart from quantityOrdered. No method here converts
	 * between them, so any conversion happens outside this class.
	 */
	private BigDecimal poUnitQty = BigDecimal.ZERO;
	private BigDecimal poUnitRate = BigDecimal.ZERO;
	private String priority = "";
	/**
	 * A raw Set that starts as an empty HashSet, so its elements are untyped.
	 * getPurchaseOrderItemManufacturer returns this same set, so adding to it changes the item.
	 */
	private Set purchaseOrderItemManufacturer = new HashSet();
	private String qr = "";
	/**
	 * quantityOrdered, quantityReceived and quantityShipped are independent values. Nothing here
	 * keeps received or shipped within ordered, so an open amount such as 10 ordered less 4
	 * received, giving 6, is worked out outside this class.
	 */
	private BigDecimal quantityOrdered = BigDecimal.ZERO;
	private BigDecimal quantityReceived = BigDecimal.ZERO;
	private BigDecimal quantityShipped = BigDecimal.ZERO;
	/**
	 * refDocOnes and refDocTwoes are raw sets like the manufacturer set, starting empty and handed
	 * out by reference. They sit beside the plain text fields referenceDoc1 and referenceDoc2,
	 * which this class does not link to them.
	 */
	private Set refDocOnes = new HashSet();
	private Set refDocTwoes = new HashSet();
	private String referenceDoc1 = "";
	private String referenceDoc2 = "";
	private String revision = "";
	private String shipVia = "";
	private String shippingStatus = "";
	private BigDecimal sitQty = BigDecimal.ZERO;
	private String status = "";
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String unit = "";
	private BigDecimal apReceived = BigDecimal.ZERO;
	private BigDecimal apTotal = BigDecimal.ZERO;
	private String hqa = "";
	private BigDecimal itemSubTotal = BigDecimal.ZERO;
	private BigDecimal itemTotalDiscount = BigDecimal.ZERO;
	private String traceable = "";

	public PurchaseOrderItemPK getPk()
	{
		return pk;
	}

	public void setPk(PurchaseOrderItemPK pk)
	{
		this.pk = pk;
	}

	public Date getActual()
	{
		return actual;
	}

	public void setActual(Date actual)
	{
		this.actual = actual;
	}

	public BigDecimal getApNet()
	{
		return apNet;
	}

	public void setApNet(BigDecimal apNet)
	{
		this.apNet = apNet;
	}

	public BigDecimal getApOpen()
	{
		return apOpen;
	}

	public void setApOpen(BigDecimal apOpen)
	{
		this.apOpen = apOpen;
	}

	public Date getArriveDate()
	{
		return arriveDate;
	}

	public void setArriveDate(Date arriveDate)
	{
		this.arriveDate = arriveDate;
	}

	public String getChangeMfg()
	{
		return changeMfg;
	}

	public void setChangeMfg(String changeMfg)
	{
		this.changeMfg = changeMfg;
	}

	public BigDecimal getCostPerUnit()
	{
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit)
	{
		this.costPerUnit = costPerUnit;
	}

	public BigDecimal getCostPerUnitWithTax()
	{
		return costPerUnitWithTax;
	}

	public void setCostPerUnitWithTax(BigDecimal costPerUnitWithTax)
	{
		this.costPerUnitWithTax = costPerUnitWithTax;
	}

	public Date getDateRequired()
	{
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired)
	{
		this.dateRequired = dateRequired;
	}

	public int getDelayDays()
	{
		return delayDays;
	}

	public void setDelayDays(int delayDays)
	{
		this.delayDays = delayDays;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public BigDecimal getDiscount()
	{
		return discount;
	}

	public void setDiscount(BigDecimal discount)
	{
		this.discount = discount;
	}

	public String getDwg()
	{
		return dwg;
	}

	public void setDwg(String dwg)
	{
		this.dwg = dwg;
	}

	public String getItemComments()
	{
		return itemComments;
	}

	public void setItemComments(String itemComments)
	{
		this.itemComments = itemComments;
	}

	public String getItemPrivateNotes()
	{
		return itemPrivateNotes;
	}

	public void setItemPrivateNotes(String itemPrivateNotes)
	{
		this.itemPrivateNotes = itemPrivateNotes;
	}

	public BigDecimal getItemTotalTax()
	{
		return itemTotalTax;
	}

	public void setItemTotalTax(BigDecimal itemTotalTax)
	{
		this.itemTotalTax = itemTotalTax;
	}

	public String getLocate()
	{
		return locate;
	}

	public void setLocate(String locate)
	{
		this.locate = locate;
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

	public String getPoUnit()
	{
		return poUnit;
	}

	public void setPoUnit(String poUnit)
	{
		this.poUnit = poUnit;
	}

	public BigDecimal getPoUnitQty()
	{
		return poUnitQty;
	}

	public void setPoUnitQty(BigDecimal poUnitQty)
	{
		this.poUnitQty = poUnitQty;
	}

	public BigDecimal getPoUnitRate()
	{
		return poUnitRate;
	}

	public void setPoUnitRate(BigDecimal poUnitRate)
	{
		this.poUnitRate = poUnitRate;
	}

	public String getPriority()
	{
		return priority;
	}

	public void setPriority(String priority)
	{
		this.priority = priority;
	}

	public Set getPurchaseOrderItemManufacturer()
	{
		return purchaseOrderItemManufacturer;
	}

	/**
	 * Replaces the set reference. Passing null makes the getter return null instead of an empty
	 * set.
	 */
	public void setPurchaseOrderItemManufacturer(Set purchaseOrderItemManufacturer)
	{
		this.purchaseOrderItemManufacturer = purchaseOrderItemManufacturer;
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

	public void setQuantityOrdered(BigDecimal quantityOrdered)
	{
		this.quantityOrdered = quantityOrdered;
	}

	public BigDecimal getQuantityReceived()
	{
		return quantityReceived;
	}

	public void setQuantityReceived(BigDecimal quantityReceived)
	{
		this.quantityReceived = quantityReceived;
	}

	public BigDecimal getQuantityShipped()
	{
		return quantityShipped;
	}

	public void setQuantityShipped(BigDecimal quantityShipped)
	{
		this.quantityShipped = quantityShipped;
	}

	public Set getRefDocOnes()
	{
		return refDocOnes;
	}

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

	public String getReferenceDoc1()
	{
		return referenceDoc1;
	}

	public void setReferenceDoc1(String referenceDoc1)
	{
		this.referenceDoc1 = referenceDoc1;
	}

	public String getReferenceDoc2()
	{
		return referenceDoc2;
	}

	public void setReferenceDoc2(String referenceDoc2)
	{
		this.referenceDoc2 = referenceDoc2;
	}

	public String getRevision()
	{
		return revision;
	}

	public void setRevision(String revision)
	{
		this.revision = revision;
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

	public BigDecimal getSitQty()
	{
		return sitQty;
	}

	public void setSitQty(BigDecimal sitQty)
	{
		this.sitQty = sitQty;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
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

	public BigDecimal getApReceived()
	{
		return apReceived;
	}

	public void setApReceived(BigDecimal apReceived)
	{
		this.apReceived = apReceived;
	}

	public BigDecimal getApTotal()
	{
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal)
	{
		this.apTotal = apTotal;
	}

	public String getHqa()
	{
		return hqa;
	}

	public void setHqa(String hqa)
	{
		this.hqa = hqa;
	}

	public BigDecimal getItemSubTotal()
	{
		return itemSubTotal;
	}

	public void setItemSubTotal(BigDecimal itemSubTotal)
	{
		this.itemSubTotal = itemSubTotal;
	}

	public BigDecimal getItemTotalDiscount()
	{
		return itemTotalDiscount;
	}

	public void setItemTotalDiscount(BigDecimal itemTotalDiscount)
	{
		this.itemTotalDiscount = itemTotalDiscount;
	}

	public String getTraceable()
	{
		return traceable;
	}

	public void setTraceable(String traceable)
	{
		this.traceable = traceable;
	}

	/**
	 * Builds a text id from the runtime class name and the key's toString, joined by '#'. A
	 * subclass instance gets its own class name, so it yields a different string from a base
	 * instance with the same key, even though equals calls them equal. A null key yields the class
	 * name followed by #null.
	 */
	public String uniqueStr()
	{
		return getClass().getName() + "#" + getPk();
	}

	/**
	 * Lists only pk, leaving the many other fields out of the output.
	 */
	public String toString()
	{
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * An item with key PO1/001 equals another item with an equal key even if quantities, costs or
	 * status differ, so a HashSet of items keeps only the first one added for each key.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof PurchaseOrderItemVO) ) return false;
		PurchaseOrderItemVO castOther = (PurchaseOrderItemVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode()
	{
		// Hashes the key only, consistent with equals. Changing pk through setPk while the item
		// sits in a HashSet or HashMap leaves it under its old hash.
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
