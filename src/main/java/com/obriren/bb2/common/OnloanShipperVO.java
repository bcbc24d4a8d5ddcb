/*
 * Holds a whole on-loan shipper document: header and shipping details, accounts-receivable
 * amounts, three address objects, invoicing data and an untyped set of items. Identity rests on
 * lnShipperNumber alone, because equals, hashCode and toString read only that field. The class
 * computes no totals and cross-checks no fields, so each value is whatever the caller last set.
 * The item set and the address objects are held by reference and shared with whoever reads or
 * passes them.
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

public class OnloanShipperVO extends VO implements Serializable
{

	private String status = "";
	/**
	 * dateShipped and shippedDate are two separate fields with no link between them. Setting one
	 * leaves the other unchanged, so code must read the same one it wrote.
	 */
	private Date dateShipped;
	private String shippedBy = "";
	private Date shippedDate;
	/**
	 * The accessors for this field are getLastChangedate and setLastChangedate, with a lower-case
	 * d, unlike getLastChangeDate on OnloanReceiverVO.
	 */
	private Date lastChangedate;
	private String lastChangeUser = "";
	/**
	 * This raw Set starts empty, and getOnloanShipperItems returns this same instance, so callers
	 * add or remove items on it directly. Whether an element counts as a duplicate depends on that
	 * element's own equals and hashCode.
	 */
	private Set onloanShipperItems = new HashSet();
	private String lnShipperNumber = "";
	private String customerId = "";
	private String relatedDoc = "";
	private String bp = "";
	private String shipperComments = "";
	private String shipperPrivateNotes = "";
	private String shipVia = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String carrier = "";
	private String carrierAccount = "";
	private String tracking = "";
	private String freightRateCode = "";
	/**
	 * Gross weight is stored as text, so this class enforces no number format, unit or range on
	 * it.
	 */
	private String grossWeight = "";
	private String terms = "";
	private String debitAccount = "";
	private String loanNumber = "";
	/**
	 * These fields hold the ship-to and bill-to ids. The matching address objects are separate
	 * fields and are not filled from, or checked against, these ids here.
	 */
	private String shipToId = "";
	private String billToId = "";
	private String coComments = "";
	/**
	 * The accounts-receivable amounts start at zero and are independent of each other. arTotal is
	 * not derived here from arSub, arTax, arFreight or arDiscount, so whoever changes one must
	 * update the others.
	 */
	private BigDecimal arSub = BigDecimal.ZERO;
	private BigDecimal arTax = BigDecimal.ZERO;
	private BigDecimal arFreight = BigDecimal.ZERO;
	private BigDecimal arTotal = BigDecimal.ZERO;
	/**
	 * The three address objects start null and are stored by reference. Each getter returns null
	 * until its setter is called, and edits made through a returned object show up here.
	 */
	private CustomerVendorAddressInfoVO billToAddressInfo;
	private CustomerVendorAddressInfoVO shipToAddressInfo;
	private CustomerVendorAddressInfoVO customerAddressInfo;
	private String changeOrder = "";
	private Date invoicedDate;
	private String invoicedBy = "";
	private String language = "";
	private String salesman = "";
	private BigDecimal arDiscount = BigDecimal.ZERO;
	private String currency = "";
	private String customerPo = "";
	private String companyUnitId = "";
	private String origin = "";

	public OnloanShipperVO() {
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

	public String getShippedBy() {
		return shippedBy;
	}

	public void setShippedBy(String shippedBy) {
		this.shippedBy = shippedBy;
	}

	public Date getShippedDate() {
		return shippedDate;
	}

	public void setShippedDate(Date shippedDate) {
		this.shippedDate = shippedDate;
	}

	public Date getLastChangedate() {
		return lastChangedate;
	}

	public void setLastChangedate(Date lastChangedate) {
		this.lastChangedate = lastChangedate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Set getOnloanShipperItems() {
		return onloanShipperItems;
	}

	public void setOnloanShipperItems(Set onloanShipperItems) {
		this.onloanShipperItems = onloanShipperItems;
	}

	public String getLnShipperNumber() {
		return lnShipperNumber;
	}

	/**
	 * lnShipperNumber is the shipper's only equality and hash key. Change it only while the object
	 * is outside any hashed collection, or later lookups will miss it.
	 */
	public void setLnShipperNumber(String lnShipperNumber) {
		this.lnShipperNumber = lnShipperNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getBp() {
		return bp;
	}

	public void setBp(String bp) {
		this.bp = bp;
	}

	public String getShipperComments() {
		return shipperComments;
	}

	public void setShipperComments(String shipperComments) {
		this.shipperComments = shipperComments;
	}

	public String getShipperPrivateNotes() {
		return shipperPrivateNotes;
	}

	public void setShipperPrivateNotes(String shipperPrivateNotes) {
		this.shipperPrivateNotes = shipperPrivateNotes;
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

	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking;
	}

	public String getFreightRateCode() {
		return freightRateCode;
	}

	public void setFreightRateCode(String freightRateCode) {
		this.freightRateCode = freightRateCode;
	}

	public String getGrossWeight() {
		return grossWeight;
	}

	public void setGrossWeight(String grossWeight) {
		this.grossWeight = grossWeight;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getLoanNumber() {
		return loanNumber;
	}

	public void setLoanNumber(String loanNumber) {
		this.loanNumber = loanNumber;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public String getCoComments() {
		return coComments;
	}

	public void setCoComments(String coComments) {
		this.coComments = coComments;
	}

	public BigDecimal getArSub() {
		return arSub;
	}

	public void setArSub(BigDecimal arSub) {
		this.arSub = arSub;
	}

	public BigDecimal getArTax() {
		return arTax;
	}

	public void setArTax(BigDecimal arTax) {
		this.arTax = arTax;
	}

	public BigDecimal getArFreight() {
		return arFreight;
	}

	public void setArFreight(BigDecimal arFreight) {
		this.arFreight = arFreight;
	}

	public BigDecimal getArTotal() {
		return arTotal;
	}

	public void setArTotal(BigDecimal arTotal) {
		this.arTotal = arTotal;
	}

	public CustomerVendorAddressInfoVO getBillToAddressInfo() {
		return billToAddressInfo;
	}

	public void setBillToAddressInfo(CustomerVendorAddressInfoVO billToAddressInfo) {
		this.billToAddressInfo = billToAddressInfo;
	}

	public CustomerVendorAddressInfoVO getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfoVO shipToAddressInfo) {
		this.shipToAddressInfo = shipToAddressInfo;
	}

	public CustomerVendorAddressInfoVO getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfoVO customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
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

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public BigDecimal getArDiscount() {
		return arDiscount;
	}

	public void setArDiscount(BigDecimal arDiscount) {
		this.arDiscount = arDiscount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	/**
	 * Prints the class name, the identity hash and lnShipperNumber only, so none of the shipper's
	 * items or amounts appear in logs.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("lnShipperNumber", getLnShipperNumber())
			.toString();
	}

	/**
	 * Returns false for null and for non-shipper types, and accepts subclasses. Two shippers are
	 * equal when their numbers match under String.equals, or when both numbers are null.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OnloanShipperVO)) return false;
		OnloanShipperVO castOther = (OnloanShipperVO) other;
		return new EqualsBuilder()
			.append(this.getLnShipperNumber(), castOther.getLnShipperNumber())
			.isEquals();
	}

	/**
	 * Gives 17*37 plus the shipper number's hash, or 629 when the number is null, so all shippers
	 * without a number share one hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getLnShipperNumber())
			.toHashCode();
	}
}
