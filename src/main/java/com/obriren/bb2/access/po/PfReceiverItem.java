/*
 * Holds one line of a receiving record: part identity, quantities ordered, shipped and received,
 * pricing and payables amounts, related document numbers and notes. Every property is a direct
 * field with a getter and setter. Nothing computes extendPrice, apTotal or any other amount from
 * the rest, so each holds whatever was last set. Identity comes from a composite key object, which
 * starts null and is the only value used by equals, hashCode and toString.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.PfReceiverItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PfReceiverItem extends PO implements Serializable {

	/**
	 * Null until set; pfReceiverItemNumber below is a separate string and takes no part in
	 * equality.
	 */
	private PfReceiverItemPK pk;
	private String pfReceiverItemNumber = "";
	private String status = "";
	/**
	 * Stored per line as its own string; nothing here ties it to the vendorId of any PfReceiver.
	 */
	private String vendorId = "";
	private String salesOrderNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String revision = "";
	private String description = "";
	private String modelNumber = "";
	private String mfg = "";
	private String mpn = "";
	private String unit = "";
	private String shipVia = "";
	/**
	 * The three quantities start at zero and are independent; nothing checks that qtyReceived
	 * stays within qtyShipped or quantity.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal qtyShipped = BigDecimal.ZERO;
	private BigDecimal qtyReceived = BigDecimal.ZERO;
	/**
	 * Price and rate fields start at BigDecimal.ZERO. Discount and taxRate are plain numbers with
	 * no stated scale, so whether they hold a fraction or a percentage is up to the code that sets
	 * them.
	 */
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal avgCost = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	/**
	 * Kept as a stored value, not derived from quantity and listPrice. For example, quantity 3 and
	 * listPrice 10 leave extendPrice at 0 until a caller sets it.
	 */
	private BigDecimal extendPrice = BigDecimal.ZERO;
	/**
	 * Payables amounts for this line. PfReceiver has its own apSub, apTax and apTotal fields, and
	 * nothing here adds the line values into them.
	 */
	private BigDecimal apDiscount = BigDecimal.ZERO;
	private BigDecimal apSub = BigDecimal.ZERO;
	private BigDecimal apTax = BigDecimal.ZERO;
	private BigDecimal apTotal = BigDecimal.ZERO;
	/**
	 * Both dates start null, unlike the zero amounts and empty strings.
	 */
	private Date dateShipped;
	private Date dateInvoiced;
	/**
	 * Reference numbers to other documents, held as plain strings and empty until set.
	 */
	private String vendorInvoiceNumber = "";
	private String vendorShipperNumber = "";
	private String receiver = "";
	private String accountPayableNumber = "";
	/**
	 * Two free-text fields per line, separate from the header's comments and privateNotes.
	 */
	private String itemComments = "";
	private String itemPrivateNotes = "";

	public PfReceiverItemPK getPk() {
		return pk;
	}

	public void setPk(PfReceiverItemPK pk) {
		this.pk = pk;
	}

	public String getPfReceiverItemNumber() {
		return pfReceiverItemNumber;
	}

	public void setPfReceiverItemNumber(String pfReceiverItemNumber) {
		this.pfReceiverItemNumber = pfReceiverItemNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	/**
	 * Accepts null as well, replacing the zero default.
	 */
	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getQtyShipped() {
		return qtyShipped;
	}

	public void setQtyShipped(BigDecimal qtyShipped) {
		this.qtyShipped = qtyShipped;
	}

	public BigDecimal getQtyReceived() {
		return qtyReceived;
	}

	public void setQtyReceived(BigDecimal qtyReceived) {
		this.qtyReceived = qtyReceived;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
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

	public BigDecimal getExtendPrice() {
		return extendPrice;
	}

	public void setExtendPrice(BigDecimal extendPrice) {
		this.extendPrice = extendPrice;
	}

	public BigDecimal getApDiscount() {
		return apDiscount;
	}

	public void setApDiscount(BigDecimal apDiscount) {
		this.apDiscount = apDiscount;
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

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	public Date getDateInvoiced() {
		return dateInvoiced;
	}

	public void setDateInvoiced(Date dateInvoiced) {
		this.dateInvoiced = dateInvoiced;
	}

	public String getVendorInvoiceNumber() {
		return vendorInvoiceNumber;
	}

	public void setVendorInvoiceNumber(String vendorInvoiceNumber) {
		this.vendorInvoiceNumber = vendorInvoiceNumber;
	}

	public String getVendorShipperNumber() {
		return vendorShipperNumber;
	}

	public void setVendorShipperNumber(String vendorShipperNumber) {
		this.vendorShipperNumber = vendorShipperNumber;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getAccountPayableNumber() {
		return accountPayableNumber;
	}

	public void setAccountPayableNumber(String accountPayableNumber) {
		this.accountPayableNumber = accountPayableNumber;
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

	/**
	 * Prints only the key, so two lines with the same key print alike whatever their other fields
	 * hold.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Two items are equal exactly when their keys are equal by the key class's own equals, or when
	 * both keys are null.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PfReceiverItem)) return false;
		PfReceiverItem castOther = (PfReceiverItem) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * A null key hashes to 17 × 37 = 629 under the default builder seeds, so all unkeyed items
	 * share one bucket.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
