/*
 * Serializable, mutable value object for a whole RMA receiver, extending VO. It holds header data
 * (parties, shipping terms, currency, status, audit fields and cm figures), three
 * CustomerVendorAddressInfoVO references and a Set of items. No accessor derives or validates
 * anything, so totals and other figures hold only what callers set. Equality, hashing and the
 * string form rest on receiverNumber alone.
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

public class RMAReceiverVO extends VO implements Serializable
{

	/**
	 * String fields default to empty strings and BigDecimal fields to BigDecimal.ZERO. Getters on
	 * a new receiver therefore return non-null values until a setter passes null in.
	 */
	private String bp = "";
	private String comments = "";
	private String notes = "";
	private String buyor = "";
	private String project = "";
	private String shippedVia = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String carrier = "";
	private String carrierAcct = "";
	private String requestor = "";
	private String currency = "";
	private String terms = "";
	private String tracking = "";
	/**
	 * cmFreight, cmSub, cmTax, cmDisc and cmTotal are separate stored amounts, and this class
	 * never adds them up or checks one against the others. For example, setting cmSub to 100 and
	 * cmTax to 8 leaves cmTotal at whatever it held, zero by default.
	 */
	private BigDecimal cmFreight = BigDecimal.ZERO;
	private BigDecimal cmSub = BigDecimal.ZERO;
	private BigDecimal cmTax = BigDecimal.ZERO;
	/**
	 * items is a raw Set created empty for each instance, so every receiver starts with its own
	 * set. Its elements are untyped, and nothing here restricts what is added to it.
	 */
	private Set items = new HashSet();
	/**
	 * dateReceived, customerDmDate, customerShipperDate and lastChangeDate have no default and
	 * read as null until set.
	 */
	private Date dateReceived;
	private String billToId = "";
	private String custID = "";
	private String shipToId = "";
	private String customerDm = "";
	private Date customerDmDate;
	private BigDecimal customerDmTotal = BigDecimal.ZERO;
	private Date customerShipperDate;
	private String customerShipper = "";
	private String status = "";
	private String receiverNumber = "";
	private String debitAccount = "";
	private String rmaNumber = "";
	private String companyUnitId = "";
	private String batch = "";
	private BigDecimal cmDisc = BigDecimal.ZERO;
	private BigDecimal cmTotal = BigDecimal.ZERO;
	private String changeOrder = "";
	private String receivedBy = "";
	/**
	 * customerAddressInfo, billToInfo and shipToInfo start as null, while billToId, shipToId and
	 * custID are separate strings. Nothing here keeps an id and its info object in step.
	 */
	private CustomerVendorAddressInfoVO customerAddressInfo;
	private String coComments = "";
	private String reldoc = "";
	private String creditMemoNumber = "";
	private CustomerVendorAddressInfoVO billToInfo;
	private CustomerVendorAddressInfoVO shipToInfo;
	/**
	 * lastChangeDate and lastChangeUser are plain fields. No setter in this class updates them
	 * when other fields change, so they hold only what a caller writes.
	 */
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String deliveredTo = "";
	/**
	 * exchange starts at BigDecimal.ZERO like the other amounts, and no amount here is converted
	 * with it.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	private String origin = "";

	/**
	 * Leaves every field at its declared default, so a receiver built this way has an empty item
	 * set and null dates and address objects.
	 */
	public RMAReceiverVO() {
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

	public String getBuyor() {
		return buyor;
	}

	public void setBuyor(String buyor) {
		this.buyor = buyor;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getShippedVia() {
		return shippedVia;
	}

	public void setShippedVia(String shippedVia) {
		this.shippedVia = shippedVia;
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

	public String getCarrierAcct() {
		return carrierAcct;
	}

	public void setCarrierAcct(String carrierAcct) {
		this.carrierAcct = carrierAcct;
	}

	public String getRequestor() {
		return requestor;
	}

	public void setRequestor(String requestor) {
		this.requestor = requestor;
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

	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking;
	}

	public BigDecimal getCmFreight() {
		return cmFreight;
	}

	public void setCmFreight(BigDecimal cmFreight) {
		this.cmFreight = cmFreight;
	}

	public BigDecimal getCmSub() {
		return cmSub;
	}

	public void setCmSub(BigDecimal cmSub) {
		this.cmSub = cmSub;
	}

	public BigDecimal getCmTax() {
		return cmTax;
	}

	public void setCmTax(BigDecimal cmTax) {
		this.cmTax = cmTax;
	}

	/**
	 * Returns the live set rather than a copy. Items added or removed through the result change
	 * this receiver directly.
	 */
	public Set getItems() {
		return items;
	}

	/**
	 * Replaces the set reference outright, so afterwards the receiver shares the caller's set. A
	 * null argument makes getItems return null instead of an empty set.
	 */
	public void setItems(Set items) {
		this.items = items;
	}

	public Date getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getRmaNumber() {
		return rmaNumber;
	}

	public void setRmaNumber(String rmaNumber) {
		this.rmaNumber = rmaNumber;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public BigDecimal getCmDisc() {
		return cmDisc;
	}

	public void setCmDisc(BigDecimal cmDisc) {
		this.cmDisc = cmDisc;
	}

	public BigDecimal getCmTotal() {
		return cmTotal;
	}

	public void setCmTotal(BigDecimal cmTotal) {
		this.cmTotal = cmTotal;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public CustomerVendorAddressInfoVO getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfoVO customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public String getCoComments() {
		return coComments;
	}

	public void setCoComments(String coComments) {
		this.coComments = coComments;
	}

	public String getReldoc() {
		return reldoc;
	}

	public void setReldoc(String reldoc) {
		this.reldoc = reldoc;
	}

	public String getCreditMemoNumber() {
		return creditMemoNumber;
	}

	public void setCreditMemoNumber(String creditMemoNumber) {
		this.creditMemoNumber = creditMemoNumber;
	}

	public CustomerVendorAddressInfoVO getBillToInfo() {
		return billToInfo;
	}

	public void setBillToInfo(CustomerVendorAddressInfoVO billToInfo) {
		this.billToInfo = billToInfo;
	}

	public CustomerVendorAddressInfoVO getShipToInfo() {
		return shipToInfo;
	}

	public void setShipToInfo(CustomerVendorAddressInfoVO shipToInfo) {
		this.shipToInfo = shipToInfo;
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

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	/**
	 * Prints only receiverNumber, so receivers that differ in every other field print alike.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("receiverNumber", getReceiverNumber())
			.toString();
	}

	/**
	 * Compares receiverNumber only: two receivers numbered "R100" are equal even if their status,
	 * items or totals differ. instanceof rejects null and unrelated types.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof RMAReceiverVO)) return false;
		RMAReceiverVO castOther = (RMAReceiverVO) other;
		return new EqualsBuilder()
			.append(this.getReceiverNumber(), castOther.getReceiverNumber())
			.isEquals();
	}

	/**
	 * Hashes receiverNumber alone, matching equals. Changing receiverNumber while the receiver
	 * sits in a HashSet or is used as a HashMap key leaves it filed under the old hash, so later
	 * lookups miss it.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getReceiverNumber())
			.toHashCode();
	}
}
