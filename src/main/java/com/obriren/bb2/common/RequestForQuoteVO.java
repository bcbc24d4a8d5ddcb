/*
 * Header of one request for quote, holding a large set of fields and a raw set of items. The
 * fields cover the quote number, status, and vendor, bill-to and ship-to ids, each paired with an
 * address info object. They also include dates, buyer, requester, shipping and commercial terms,
 * project, approval fields, money totals and last-change audit fields. Identity is only
 * requestForQuoteNumber: equals, hashCode and toString ignore every other field, including the
 * items. The totals are stored values; nothing here sums the items or keeps subTotal, totalTax,
 * totalFreight and grantTotal consistent. Callers that change items must set the totals
 * themselves.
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

public class RequestForQuoteVO extends VO implements Serializable {

	private String requestForQuoteNumber = "";
	/**
	 * The only string field with a non-empty default: every new header starts with "NOT APPROVED"
	 * until setStatus is called. approvedBy starts empty and approvedDate null, and changing the
	 * status does not fill them in.
	 */
	private String status = "NOT APPROVED";
	private String vendorId = "";
	/**
	 * Each address info object starts null while its id starts empty; setting an id does not load,
	 * replace or clear the matching address info, so the two can disagree.
	 */
	private CustomerVendorAddressInfoVO vendorAddressInfo;
	private String billToId = "";
	private CustomerVendorAddressInfoVO billToAddressInfo;
	private String shipToId = "";
	private CustomerVendorAddressInfoVO shipToAddressInfo;
	/**
	 * rfqDate, pleaseRespondBy, delivery, actual, adate and original all start null.
	 */
	private Date rfqDate;
	private Date pleaseRespondBy;
	private Date delivery;
	/**
	 * A primitive int that defaults to 0 and cannot be null.
	 */
	private int delay;
	private Date actual;
	private Date adate;
	private Date original;
	private String buyer = "";
	private String requester = "";
	private String contact = "";
	private String carrier = "";
	private String carrierAcct = "";
	private String shipVia = "";
	private String terms = "";
	private String currency = "";
	private String language = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String projectName = "";
	private String relatedDoc = "";
	private String salesOrderNumber = "";
	private String companyUnitId = "";
	private String debitAccount = "";
	private String location = "";
	private String priority = "";
	private String bp = "";
	private String changeOrder = "";
	private String coComments = "";
	private String rfqComments = "";
	private String rfqPrivateNotes = "";
	private String approvedBy = "";
	private Date approvedDate;
	/**
	 * Every BigDecimal total starts at zero rather than null, so a new header can take part in
	 * arithmetic before any setter runs.
	 */
	private BigDecimal apNet = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal apDiscount = BigDecimal.ZERO;
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	private BigDecimal totalFreight = BigDecimal.ZERO;
	/**
	 * grantTotal is not derived here; with subTotal 100, totalTax 8 and totalFreight 5 it stays 0
	 * until setGrantTotal is called.
	 */
	private BigDecimal grantTotal = BigDecimal.ZERO;
	/**
	 * Neither audit field is updated by any setter in this class, so a caller must set them on
	 * each change it wants recorded.
	 */
	private Date lastChangeDate;
	private String lastChangeUser = "";
	/**
	 * A raw Set that starts as an empty HashSet, so a new header has no items rather than a null
	 * set.
	 */
	private Set requestForQuoteItem = new HashSet();

	public String getRequestForQuoteNumber() {
		return requestForQuoteNumber;
	}

	public void setRequestForQuoteNumber(String requestForQuoteNumber) {
		this.requestForQuoteNumber = requestForQuoteNumber;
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

	public CustomerVendorAddressInfoVO getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfoVO vendorAddressInfo) {
		this.vendorAddressInfo = vendorAddressInfo;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public CustomerVendorAddressInfoVO getBillToAddressInfo() {
		return billToAddressInfo;
	}

	public void setBillToAddressInfo(CustomerVendorAddressInfoVO billToAddressInfo) {
		this.billToAddressInfo = billToAddressInfo;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public CustomerVendorAddressInfoVO getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfoVO shipToAddressInfo) {
		this.shipToAddressInfo = shipToAddressInfo;
	}

	public Date getRfqDate() {
		return rfqDate;
	}

	public void setRfqDate(Date rfqDate) {
		this.rfqDate = rfqDate;
	}

	public Date getPleaseRespondBy() {
		return pleaseRespondBy;
	}

	public void setPleaseRespondBy(Date pleaseRespondBy) {
		this.pleaseRespondBy = pleaseRespondBy;
	}

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public Date getActual() {
		return actual;
	}

	public void setActual(Date actual) {
		this.actual = actual;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public Date getOriginal() {
		return original;
	}

	public void setOriginal(Date original) {
		this.original = original;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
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

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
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

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getBp() {
		return bp;
	}

	public void setBp(String bp) {
		this.bp = bp;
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

	public String getRfqComments() {
		return rfqComments;
	}

	public void setRfqComments(String rfqComments) {
		this.rfqComments = rfqComments;
	}

	public String getRfqPrivateNotes() {
		return rfqPrivateNotes;
	}

	public void setRfqPrivateNotes(String rfqPrivateNotes) {
		this.rfqPrivateNotes = rfqPrivateNotes;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public Date getApprovedDate() {
		return approvedDate;
	}

	public void setApprovedDate(Date approvedDate) {
		this.approvedDate = approvedDate;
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

	public BigDecimal getApDiscount() {
		return apDiscount;
	}

	public void setApDiscount(BigDecimal apDiscount) {
		this.apDiscount = apDiscount;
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

	/**
	 * Returns the stored set itself, so adding to it changes this header's items directly.
	 */
	public Set getRequestForQuoteItem() {
		return requestForQuoteItem;
	}

	/**
	 * Stores the reference it is given without copying, and accepts null, after which the getter
	 * returns null.
	 */
	public void setRequestForQuoteItem(Set requestForQuoteItem) {
		this.requestForQuoteItem = requestForQuoteItem;
	}

	/**
	 * Prints only the quote number, so log output shows no status, totals or items.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("requestForQuoteNumber", getRequestForQuoteNumber())
			.toString();
	}

	/**
	 * Two headers that both still have the default empty number are equal, so unsaved headers
	 * collapse to one entry in a hash-based set.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof RequestForQuoteVO)) return false;
		RequestForQuoteVO castOther = (RequestForQuoteVO) other;
		return new EqualsBuilder()
			.append(this.getRequestForQuoteNumber(), castOther.getRequestForQuoteNumber())
			.isEquals();
	}

	/**
	 * Hashes only the quote number, matching equals; changing the number while the header is in a
	 * hash set breaks later lookups.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getRequestForQuoteNumber())
			.toHashCode();
	}
}
