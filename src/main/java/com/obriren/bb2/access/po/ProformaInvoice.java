/*
 * Holds a proforma invoice: its number and status; the customer, bill-to, ship-to and ship-from
 * parties, both as identifiers and as CustomerVendorAddressInfo objects; receivable, payment and
 * due amounts; shipping and customs details; packing boxes and line items; and last-change and
 * invoicing audit fields. Every property is a plain field behind a getter and setter with no
 * computation, so amounts, counts and linked objects are only as consistent as callers make them.
 * Equality, hashing and toString depend on pfInvoiceNumber alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Implements Serializable, so for an instance to serialize, every field value it holds must itself
 * be serializable, including the address info objects and the elements of both sets.
 */
public class ProformaInvoice extends PO implements Serializable
{

	private String lastChangeUser = "";
	/**
	 * Raw Set of packing boxes that is returned and replaced by reference. It starts empty, not
	 * null.
	 */
	private Set packingBoxes = new HashSet();
	private Date lastChangeDate;
	private String status = "";
	/**
	 * Key for equality and hashing. It must not change while the invoice is in a hash-based
	 * collection.
	 */
	private String pfInvoiceNumber = "";
	/**
	 * billTo, shipTo and shipFromId are string identifiers kept apart from the matching address
	 * info objects below, and setting one does not update the other.
	 */
	private String billTo = "";
	private String shipTo = "";
	private String changeOrder = "";
	/**
	 * Primitive int, so it starts at 0 and cannot be null, unlike the Integer field of the same
	 * name in PointOfSale.
	 */
	private int lastChangeTimes;
	/**
	 * Set of line items, with the same by-reference handling as packingBoxes.
	 */
	private Set proformaInvoiceItems = new HashSet();
	/**
	 * The ar amounts start at zero and are not derived from each other or from the items. For
	 * example, setting arSub to 100 and arTax to 8 leaves arTotal at whatever value was last
	 * stored, until a caller sets it.
	 */
	private BigDecimal arSub = BigDecimal.ZERO;
	private BigDecimal arDisc = BigDecimal.ZERO;
	private BigDecimal arNet = BigDecimal.ZERO;
	private BigDecimal arShip = BigDecimal.ZERO;
	private BigDecimal arOpen = BigDecimal.ZERO;
	private BigDecimal arTax = BigDecimal.ZERO;
	private BigDecimal arTotal = BigDecimal.ZERO;
	private String customerId = "";
	private BigDecimal arFreight = BigDecimal.ZERO;
	/**
	 * paid and due are independent fields too. Nothing here keeps due equal to arTotal minus paid.
	 */
	private BigDecimal paid = BigDecimal.ZERO;
	/**
	 * Integer that starts null and is set separately from packingBoxes, so it need not match
	 * packingBoxes.size().
	 */
	private Integer packingBoxNumbers;
	private String shipFromId = "";
	private BigDecimal due = BigDecimal.ZERO;
	/**
	 * dateShipped, shipped and estimatedArrival are three separate Date fields, all starting null,
	 * so the result depends on which one a caller reads.
	 */
	private Date dateShipped;
	private String shippedBy = "";
	private Date shipped;
	private Date estimatedArrival;
	private String bp = "";
	private String comments = "";
	private String notes = "";
	private String salesman = "";
	private String shipVia = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String carrier = "";
	private String carrierAccount = "";
	private String contact = "";
	private String currency = "";
	private String terms = "";
	private String billOfLading = "";
	private String tracking = "";
	private String containerNumber = "";
	private String containerSealNumber = "";
	private String shippingMark = "";
	private String customerPO = "";
	private String freightBill = "";
	private String language = "";
	/**
	 * The four address objects start null, so readers must check them before dereferencing.
	 */
	private CustomerVendorAddressInfo customerAddressInfo;
	private CustomerVendorAddressInfo billToAddressInfo;
	private CustomerVendorAddressInfo shipToAddressInfo;
	private CustomerVendorAddressInfo shipFromAddressInfo;
	/**
	 * invoicedDate and invoicedBy are set only through their setters, and the constructor leaves
	 * the date null.
	 */
	private Date invoicedDate;
	private String invoicedBy = "";

	/**
	 * The explicit no-argument constructor does nothing beyond the field initializers. A new
	 * invoice therefore has empty strings, zero amounts and empty sets, with null dates, a null
	 * box count and null address objects.
	 */
	public ProformaInvoice() {
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Set getPackingBoxes() {
		return packingBoxes;
	}

	/**
	 * Replacing the set discards the old reference, so callers that keep the old set will not see
	 * later changes.
	 */
	public void setPackingBoxes(Set packingBoxes) {
		this.packingBoxes = packingBoxes;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPfInvoiceNumber() {
		return pfInvoiceNumber;
	}

	public void setPfInvoiceNumber(String pfInvoiceNumber) {
		this.pfInvoiceNumber = pfInvoiceNumber;
	}

	public String getBillTo() {
		return billTo;
	}

	public void setBillTo(String billTo) {
		this.billTo = billTo;
	}

	public String getShipTo() {
		return shipTo;
	}

	public void setShipTo(String shipTo) {
		this.shipTo = shipTo;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public int getLastChangeTimes() {
		return lastChangeTimes;
	}

	public void setLastChangeTimes(int lastChangeTimes) {
		this.lastChangeTimes = lastChangeTimes;
	}

	public Set getProformaInvoiceItems() {
		return proformaInvoiceItems;
	}

	public void setProformaInvoiceItems(Set proformaInvoiceItems) {
		this.proformaInvoiceItems = proformaInvoiceItems;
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

	public BigDecimal getArOpen() {
		return arOpen;
	}

	public void setArOpen(BigDecimal arOpen) {
		this.arOpen = arOpen;
	}

	public BigDecimal getArTax() {
		return arTax;
	}

	public void setArTax(BigDecimal arTax) {
		this.arTax = arTax;
	}

	public BigDecimal getArTotal() {
		return arTotal;
	}

	public void setArTotal(BigDecimal arTotal) {
		this.arTotal = arTotal;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public BigDecimal getArFreight() {
		return arFreight;
	}

	public void setArFreight(BigDecimal arFreight) {
		this.arFreight = arFreight;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	public Integer getPackingBoxNumbers() {
		return packingBoxNumbers;
	}

	public void setPackingBoxNumbers(Integer packingBoxNumbers) {
		this.packingBoxNumbers = packingBoxNumbers;
	}

	public String getShipFromId() {
		return shipFromId;
	}

	public void setShipFromId(String shipFromId) {
		this.shipFromId = shipFromId;
	}

	public BigDecimal getDue() {
		return due;
	}

	/**
	 * Accepts null, which replaces the zero default; BigDecimal arithmetic on the value returned
	 * by getDue() would then throw NullPointerException.
	 */
	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	public String getShippedBy() {
		return shippedBy;
	}

	public void setShippedBy(String shippedBy) {
		this.shippedBy = shippedBy;
	}

	public Date getShipped() {
		return shipped;
	}

	public void setShipped(Date shipped) {
		this.shipped = shipped;
	}

	public Date getEstimatedArrival() {
		return estimatedArrival;
	}

	public void setEstimatedArrival(Date estimatedArrival) {
		this.estimatedArrival = estimatedArrival;
	}

	public String getBp() {
		return bp;
	}

	public void setBp(String bp) {
		this.bp = bp;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getIncoterm() {
		return incoterm;
	}

	public void setIncoterm(String incoterm) {
		this.incoterm = incoterm;
	}

	public String getIncotermPlacePort() {
		return incotermPlacePort;
	}

	public void setIncotermPlacePort(String incotermPlacePort) {
		this.incotermPlacePort = incotermPlacePort;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public String getCarrierAccount() {
		return carrierAccount;
	}

	public void setCarrierAccount(String carrierAccount) {
		this.carrierAccount = carrierAccount;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public String getBillOfLading() {
		return billOfLading;
	}

	public void setBillOfLading(String billOfLading) {
		this.billOfLading = billOfLading;
	}

	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking;
	}

	public String getContainerNumber() {
		return containerNumber;
	}

	public void setContainerNumber(String containerNumber) {
		this.containerNumber = containerNumber;
	}

	public String getContainerSealNumber() {
		return containerSealNumber;
	}

	public void setContainerSealNumber(String containerSealNumber) {
		this.containerSealNumber = containerSealNumber;
	}

	public String getShippingMark() {
		return shippingMark;
	}

	public void setShippingMark(String shippingMark) {
		this.shippingMark = shippingMark;
	}

	public String getCustomerPO() {
		return customerPO;
	}

	public void setCustomerPO(String customerPO) {
		this.customerPO = customerPO;
	}

	public String getFreightBill() {
		return freightBill;
	}

	public void setFreightBill(String freightBill) {
		this.freightBill = freightBill;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public CustomerVendorAddressInfo getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfo customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public CustomerVendorAddressInfo getBillToAddressInfo() {
		return billToAddressInfo;
	}

	public void setBillToAddressInfo(CustomerVendorAddressInfo billToAddressInfo) {
		this.billToAddressInfo = billToAddressInfo;
	}

	public CustomerVendorAddressInfo getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfo shipToAddressInfo) {
		this.shipToAddressInfo = shipToAddressInfo;
	}

	public CustomerVendorAddressInfo getShipFromAddressInfo() {
		return shipFromAddressInfo;
	}

	public void setShipFromAddressInfo(CustomerVendorAddressInfo shipFromAddressInfo) {
		this.shipFromAddressInfo = shipFromAddressInfo;
	}

	public Date getInvoicedDate() {
		return invoicedDate;
	}

	public void setInvoicedDate(Date invoicedDate) {
		this.invoicedDate = invoicedDate;
	}

	public String getInvoicedBy() {
		return invoicedBy;
	}

	public void setInvoicedBy(String invoicedBy) {
		this.invoicedBy = invoicedBy;
	}

	/**
	 * Only pfInvoiceNumber is printed.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pfInvoiceNumber", getPfInvoiceNumber())
			.toString();
	}

	public boolean equals(Object other) {
		// Example: two invoices numbered "PF100" compare equal even if one has been paid and the
		// other has not. Two invoices whose number was never set also compare equal.
		if (!(other instanceof ProformaInvoice)) return false;
		ProformaInvoice castOther = (ProformaInvoice) other;
		return new EqualsBuilder()
			.append(this.getPfInvoiceNumber(), castOther.getPfInvoiceNumber())
			.isEquals();
	}

	/**
	 * The hash follows pfInvoiceNumber, matching equals, so equal invoices always share a hash
	 * code.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPfInvoiceNumber())
			.toHashCode();
	}
}
