/*
 * Holds a whole on-loan receiver document: header text, customer invoice figures, stored money
 * totals, one customer address object and an untyped set of receiver items. Identity rests on
 * receiverNumber alone, because equals, hashCode and toString read only that field through its
 * getter. Two receivers with the same number are therefore equal even when every other field
 * differs. The class does no calculation or validation, and the item set and address object are
 * held by reference, so whoever passes them in or reads them out shares the same instances.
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

public class OnloanReceiverVO extends VO implements Serializable
{

	private String bp = "";
	private String comments = "";
	private String privateNotes = "";
	private String carrier = "";
	private String carrierAccount = "";
	private String currency = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String projectName = "";
	private String requester = "";
	private String buyer = "";
	private String shippedVia = "";
	private String terms = "";
	private String status = "";
	private String relatedDoc = "";
	private String custID = "";
	/**
	 * All four dates start as null, while the other scalar fields start as an empty string or
	 * zero. Code that reads a date without having set it must allow for null.
	 */
	private Date dateReceived;
	private String cusInvoice = "";
	/**
	 * The customer total starts at zero and is stored exactly as given. It is not compared with or
	 * derived from any other total here.
	 */
	private BigDecimal cusTotal = BigDecimal.ZERO;
	private Date cusShipDate;
	private Date cusInvoiceDate;
	private String debitAccount = "";
	private String lnShipperNumber = "";
	private String receiverNumber = "";
	/**
	 * This raw Set starts empty, so getReceiverItem returns a usable set until a caller sets null.
	 * Adding or removing items has no effect on this receiver's equality or hash.
	 */
	private Set receiverItem = new HashSet();
	private String changeOrder = "";
	private String coComments = "";
	private String receivedBy = "";
	private String tracking = "";
	/**
	 * The address object starts null and is held by reference, so edits made through the returned
	 * object show up here.
	 */
	private CustomerVendorAddressInfoVO customerAddressInfo;
	/**
	 * The four money totals start at zero and are independent of each other. Nothing here derives
	 * grantTotal from subTotal, totalTax and totalFreight, so a caller that changes one must set
	 * the others to match.
	 */
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	private BigDecimal totalFreight = BigDecimal.ZERO;
	private BigDecimal grantTotal = BigDecimal.ZERO;
	private String companyUnitId = "";
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String deliveredTo = "";
	private String origin = "";

	public OnloanReceiverVO() {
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

	public String getPrivateNotes() {
		return privateNotes;
	}

	public void setPrivateNotes(String privateNotes) {
		this.privateNotes = privateNotes;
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

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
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

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public Date getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
	}

	public String getCusInvoice() {
		return cusInvoice;
	}

	public void setCusInvoice(String cusInvoice) {
		this.cusInvoice = cusInvoice;
	}

	public BigDecimal getCusTotal() {
		return cusTotal;
	}

	public void setCusTotal(BigDecimal cusTotal) {
		this.cusTotal = cusTotal;
	}

	public Date getCusShipDate() {
		return cusShipDate;
	}

	public void setCusShipDate(Date cusShipDate) {
		this.cusShipDate = cusShipDate;
	}

	public Date getCusInvoiceDate() {
		return cusInvoiceDate;
	}

	public void setCusInvoiceDate(Date cusInvoiceDate) {
		this.cusInvoiceDate = cusInvoiceDate;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getLnShipperNumber() {
		return lnShipperNumber;
	}

	public void setLnShipperNumber(String lnShipperNumber) {
		this.lnShipperNumber = lnShipperNumber;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	/**
	 * receiverNumber is the only equality and hash key. Changing it while the object sits in a
	 * HashSet or is a HashMap key leaves the object filed under its old hash. Remove it from the
	 * collection before the change and add it back afterwards.
	 */
	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	/**
	 * Returns the live set rather than a copy, so a caller that adds or removes elements changes
	 * this receiver's items directly.
	 */
	public Set getReceiverItem() {
		return receiverItem;
	}

	public void setReceiverItem(Set receiverItem) {
		this.receiverItem = receiverItem;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getCoComments() {
		return coComments;
	}

	public void setCoComments(String coComments) {
		this.coComments = coComments;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking;
	}

	public CustomerVendorAddressInfoVO getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfoVO customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(BigDecimal totalTax) {
		this.totalTax = totalTax;
	}

	public BigDecimal getTotalFreight() {
		return totalFreight;
	}

	public void setTotalFreight(BigDecimal totalFreight) {
		this.totalFreight = totalFreight;
	}

	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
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

	public String getDeliveredTo() {
		return deliveredTo;
	}

	public void setDeliveredTo(String deliveredTo) {
		this.deliveredTo = deliveredTo;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	/**
	 * The default ToStringBuilder style prints the class name, the identity hash and
	 * receiverNumber only. Logs therefore show which receiver this is but none of its contents.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("receiverNumber", getReceiverNumber())
			.toString();
	}

	/**
	 * The instanceof test returns false for null and for other types but accepts subclasses.
	 * EqualsBuilder then compares the two receiver numbers with String.equals: two nulls count as
	 * equal, and null against a value counts as unequal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OnloanReceiverVO)) return false;
		OnloanReceiverVO castOther = (OnloanReceiverVO) other;
		return new EqualsBuilder()
			.append(this.getReceiverNumber(), castOther.getReceiverNumber())
			.isEquals();
	}

	/**
	 * Uses HashCodeBuilder's default seed 17 and multiplier 37, giving 17*37 +
	 * receiverNumber.hashCode(), or 629 when the number is null. Because it uses the same single
	 * field as equals, equal receivers always get the same hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getReceiverNumber())
			.toHashCode();
	}
}
