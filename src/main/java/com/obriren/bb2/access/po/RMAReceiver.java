/*
 * Holds one receiver record: identifiers, dates, parties, carrier and trade terms, cm-prefixed
 * money amounts, three address-info references and a Set of items. It has no behaviour beyond
 * getters and setters and the three identity methods, which use only receiverNumber, read through
 * its getter. The cmSub, cmDisc, cmTax, cmTotal and cmFreight amounts are independent fields that
 * nothing here sums or checks against the items, so code that changes one must update the others
 * itself.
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

public class RMAReceiver extends PO implements Serializable
{

	/**
	 * This is the only input to equals and hashCode. Changing it while the receiver is stored in a
	 * HashSet or used as a map key leaves the receiver unreachable by lookup.
	 */
	private String receiverNumber = "";
	private String changeOrder = "";
	/**
	 * Date fields have no default and stay null until set, and their getters return the stored
	 * mutable Date object.
	 */
	private Date dateReceived;
	private String companyUnitId = "";
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String receivedBy = "";
	private String status = "";
	/**
	 * Unlike the Sets in QuoteItem, this one starts as an empty HashSet, so getItems on a fresh
	 * receiver returns an empty set rather than null unless setItems is later given null.
	 */
	private Set items = new HashSet();
	private String rmaNumber = "";
	/**
	 * Money and rate fields default to BigDecimal.ZERO, so a fresh receiver reports zero amounts
	 * rather than null.
	 */
	private BigDecimal cmFreight = BigDecimal.ZERO;
	private String billToId = "";
	private String bp = "";
	private String buyor = "";
	private String carrier = "";
	private String carrierAcct = "";
	private String comments = "";
	private String currency = "";
	private String custID = "";
	private String debitAccount = "";
	private String deliveredTo = "";
	/**
	 * Stored beside currency with no link between them, and nothing here converts any amount by
	 * it.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String notes = "";
	private String origin = "";
	private String project = "";
	private String reldoc = "";
	private String requestor = "";
	private String shipToId = "";
	private String shippedVia = "";
	private String terms = "";
	private BigDecimal cmSub = BigDecimal.ZERO;
	private BigDecimal cmDisc = BigDecimal.ZERO;
	private BigDecimal cmTax = BigDecimal.ZERO;
	private BigDecimal cmTotal = BigDecimal.ZERO;
	private String tracking = "";
	private String customerDm = "";
	private Date customerDmDate;
	private BigDecimal customerDmTotal = BigDecimal.ZERO;
	private Date customerShipperDate;
	private String customerShipper = "";
	private String batch = "";
	/**
	 * The three CustomerVendorAddressInfo references have no initializer and stay null until their
	 * setters run, so code must check them before dereferencing.
	 */
	private CustomerVendorAddressInfo customerAddressInfo;
	private String coComments = "";
	private String creditMemoNumber = "";
	private CustomerVendorAddressInfo billToInfo;
	private CustomerVendorAddressInfo shipToInfo;

	/**
	 * Leaves every field at its declared default: empty strings, zero amounts, an empty item set,
	 * and null dates and address references.
	 */
	public RMAReceiver() {
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	/**
	 * Accepts null, in which case equals matches only another null receiverNumber and hashCode
	 * falls back to 629.
	 */
	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public Date getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the live set, not a copy, so adding to it changes this receiver's items directly.
	 */
	public Set getItems() {
		return items;
	}

	/**
	 * Stores the caller's set reference as it is, so the caller and this receiver share one
	 * collection afterwards; passing null makes getItems return null.
	 */
	public void setItems(Set items) {
		this.items = items;
	}

	public String getRmaNumber() {
		return rmaNumber;
	}

	public void setRmaNumber(String rmaNumber) {
		this.rmaNumber = rmaNumber;
	}

	public BigDecimal getCmFreight() {
		return cmFreight;
	}

	public void setCmFreight(BigDecimal cmFreight) {
		this.cmFreight = cmFreight;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public String getBp() {
		return bp;
	}

	public void setBp(String bp) {
		this.bp = bp;
	}

	public String getBuyor() {
		return buyor;
	}

	public void setBuyor(String buyor) {
		this.buyor = buyor;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public String getCarrierAcct() {
		return carrierAcct;
	}

	public void setCarrierAcct(String carrierAcct) {
		this.carrierAcct = carrierAcct;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getDeliveredTo() {
		return deliveredTo;
	}

	public void setDeliveredTo(String deliveredTo) {
		this.deliveredTo = deliveredTo;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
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

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getReldoc() {
		return reldoc;
	}

	public void setReldoc(String reldoc) {
		this.reldoc = reldoc;
	}

	public String getRequestor() {
		return requestor;
	}

	public void setRequestor(String requestor) {
		this.requestor = requestor;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getShippedVia() {
		return shippedVia;
	}

	public void setShippedVia(String shippedVia) {
		this.shippedVia = shippedVia;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public BigDecimal getCmSub() {
		return cmSub;
	}

	public void setCmSub(BigDecimal cmSub) {
		this.cmSub = cmSub;
	}

	public BigDecimal getCmDisc() {
		return cmDisc;
	}

	public void setCmDisc(BigDecimal cmDisc) {
		this.cmDisc = cmDisc;
	}

	public BigDecimal getCmTax() {
		return cmTax;
	}

	public void setCmTax(BigDecimal cmTax) {
		this.cmTax = cmTax;
	}

	public BigDecimal getCmTotal() {
		return cmTotal;
	}

	public void setCmTotal(BigDecimal cmTotal) {
		this.cmTotal = cmTotal;
	}

	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking;
	}

	public String getCustomerDm() {
		return customerDm;
	}

	public void setCustomerDm(String customerDm) {
		this.customerDm = customerDm;
	}

	public Date getCustomerDmDate() {
		return customerDmDate;
	}

	public void setCustomerDmDate(Date customerDmDate) {
		this.customerDmDate = customerDmDate;
	}

	public BigDecimal getCustomerDmTotal() {
		return customerDmTotal;
	}

	public void setCustomerDmTotal(BigDecimal customerDmTotal) {
		this.customerDmTotal = customerDmTotal;
	}

	public Date getCustomerShipperDate() {
		return customerShipperDate;
	}

	public void setCustomerShipperDate(Date customerShipperDate) {
		this.customerShipperDate = customerShipperDate;
	}

	public String getCustomerShipper() {
		return customerShipper;
	}

	public void setCustomerShipper(String customerShipper) {
		this.customerShipper = customerShipper;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public CustomerVendorAddressInfo getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfo customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public String getCoComments() {
		return coComments;
	}

	public void setCoComments(String coComments) {
		this.coComments = coComments;
	}

	public String getCreditMemoNumber() {
		return creditMemoNumber;
	}

	public void setCreditMemoNumber(String creditMemoNumber) {
		this.creditMemoNumber = creditMemoNumber;
	}

	public CustomerVendorAddressInfo getBillToInfo() {
		return billToInfo;
	}

	/**
	 * billToInfo and shipToInfo are separate from billToId and shipToId, and setting one does not
	 * update the other, so callers must keep each pair consistent.
	 */
	public void setBillToInfo(CustomerVendorAddressInfo billToInfo) {
		this.billToInfo = billToInfo;
	}

	public CustomerVendorAddressInfo getShipToInfo() {
		return shipToInfo;
	}

	public void setShipToInfo(CustomerVendorAddressInfo shipToInfo) {
		this.shipToInfo = shipToInfo;
	}

	/**
	 * Shows only receiverNumber in ToStringBuilder's default layout, for example the class name,
	 * an identity hash and [receiverNumber=R1] for a receiver numbered R1; amounts and items never
	 * appear.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("receiverNumber", getReceiverNumber())
			.toString();
	}

	/**
	 * A null argument fails instanceof and gives false. Any RMAReceiver, including a subclass
	 * instance, whose receiverNumber string is equal counts as equal, whatever its other fields or
	 * items hold.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof RMAReceiver)) return false;
		RMAReceiver castOther = (RMAReceiver) other;
		return new EqualsBuilder()
			.append(this.getReceiverNumber(), castOther.getReceiverNumber())
			.isEquals();
	}

	/**
	 * Starts from HashCodeBuilder's seed 17 and multiplier 37 and adds the string's own hash; for
	 * example, receiverNumber "A" gives 17 times 37 plus 65, which is 694. It stays consistent
	 * with equals because both read only receiverNumber.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getReceiverNumber())
			.toHashCode();
	}
}
