/*
 * Carries a loan header as a mutable bean: text fields, monetary totals, dates, three address
 * objects and a set, each reached through a plain getter and setter pair that stores or returns
 * the field directly with no checks. Text and amount fields start as empty strings and zero so a
 * fresh instance reads without nulls, while dates, version and the address objects start null. The
 * loan number alone drives toString, equals and hashCode, so two instances with the same number
 * count as the same loan whatever their other fields hold.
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

public class OnLoan extends PO implements Serializable
{

	/**
	 * This is the identity key: equals and hashCode read only this field, so keep it fixed while
	 * the instance sits in a hash-based collection, or lookups will miss it.
	 */
	private String loanNumber = "";
	/**
	 * Starts null, unlike the text and amount fields; nothing in this class reads or changes it
	 * apart from its accessors.
	 */
	private Integer version;
	private String shipVia = "";
	private String carrier = "";
	private String carrierAcct = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String language = "";
	private String currency = "";
	private String terms = "";
	private String debitAccount = "";
	/**
	 * Each amount starts at BigDecimal.ZERO, which is immutable, so instances sharing that default
	 * cannot change each other's values; nothing in this class derives one amount from another or
	 * from the set's elements, so any total is only what a caller last stored.
	 */
	private BigDecimal arSub = BigDecimal.ZERO;
	private BigDecimal arDisc = BigDecimal.ZERO;
	private BigDecimal arTax = BigDecimal.ZERO;
	private BigDecimal arOpen = BigDecimal.ZERO;
	private BigDecimal arTotal = BigDecimal.ZERO;
	private BigDecimal arNet = BigDecimal.ZERO;
	private BigDecimal arShip = BigDecimal.ZERO;
	private String sgSo = "";
	/**
	 * Dates start null and the getters hand back the stored Date itself, which is mutable, so
	 * changing the returned object changes this record too.
	 */
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String status = "";
	private Date reviewed;
	private String customerId = "";
	private String billtoId = "";
	private String shiptoId = "";
	private String customerPo = "";
	private String contact = "";
	/**
	 * Raw Set that starts as an empty HashSet, so no element type is enforced and membership
	 * relies on each element's equals and hashCode; the getter returns this same set, so adding
	 * through it changes the loan, and the setter swaps in the caller's set, null included.
	 */
	private Set onLoanItems = new HashSet();
	private String bp = "";
	private String loanComments = "";
	private String loanNotes = "";
	private String salesman = "";
	private String project = "";
	private String requestor = "";
	private String changeOrder = "";
	private BigDecimal arFreight = BigDecimal.ZERO;
	private String reldoc = "";
	private String companyUnitId = "";
	private Date loanDate;
	/**
	 * The three address objects start null, so callers must check before reading through them.
	 */
	private CustomerVendorAddressInfo customerAddressInfo;
	private CustomerVendorAddressInfo shipToAddressInfo;
	private String reviewedBy = "";
	private CustomerVendorAddressInfo billToAddressInfo;

	/**
	 * Leaves every field at its declared default.
	 */
	public OnLoan() {
	}

	public String getLoanNumber() {
		return loanNumber;
	}

	public void setLoanNumber(String loanNumber) {
		this.loanNumber = loanNumber;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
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

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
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

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public BigDecimal getArSub() {
		return arSub;
	}

	/**
	 * Like every setter here it stores the argument as given, so passing null replaces the zero
	 * default and the matching getter then returns null.
	 */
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

	public String getSgSo() {
		return sgSo;
	}

	public void setSgSo(String sgSo) {
		this.sgSo = sgSo;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getReviewed() {
		return reviewed;
	}

	public void setReviewed(Date reviewed) {
		this.reviewed = reviewed;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getBilltoId() {
		return billtoId;
	}

	public void setBilltoId(String billtoId) {
		this.billtoId = billtoId;
	}

	public String getShiptoId() {
		return shiptoId;
	}

	public void setShiptoId(String shiptoId) {
		this.shiptoId = shiptoId;
	}

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public Set getOnLoanItems() {
		return onLoanItems;
	}

	public void setOnLoanItems(Set onLoanItems) {
		this.onLoanItems = onLoanItems;
	}

	public String getBp() {
		return bp;
	}

	public void setBp(String bp) {
		this.bp = bp;
	}

	public String getLoanComments() {
		return loanComments;
	}

	public void setLoanComments(String loanComments) {
		this.loanComments = loanComments;
	}

	public String getLoanNotes() {
		return loanNotes;
	}

	public void setLoanNotes(String loanNotes) {
		this.loanNotes = loanNotes;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getRequestor() {
		return requestor;
	}

	public void setRequestor(String requestor) {
		this.requestor = requestor;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public BigDecimal getArFreight() {
		return arFreight;
	}

	public void setArFreight(BigDecimal arFreight) {
		this.arFreight = arFreight;
	}

	public String getReldoc() {
		return reldoc;
	}

	public void setReldoc(String reldoc) {
		this.reldoc = reldoc;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public Date getLoanDate() {
		return loanDate;
	}

	public void setLoanDate(Date loanDate) {
		this.loanDate = loanDate;
	}

	public CustomerVendorAddressInfo getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfo customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public CustomerVendorAddressInfo getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfo shipToAddressInfo) {
		this.shipToAddressInfo = shipToAddressInfo;
	}

	public String getReviewedBy() {
		return reviewedBy;
	}

	public void setReviewedBy(String reviewedBy) {
		this.reviewedBy = reviewedBy;
	}

	public CustomerVendorAddressInfo getBillToAddressInfo() {
		return billToAddressInfo;
	}

	public void setBillToAddressInfo(CustomerVendorAddressInfo billToAddressInfo) {
		this.billToAddressInfo = billToAddressInfo;
	}

	/**
	 * Prints only the loan number in the builder's default style, meaning class name, an identity
	 * hash and a bracketed loanNumber entry, so the other fields never show up in logs.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("loanNumber", getLoanNumber())
			.toString();
	}

	/**
	 * Returns false for null and for objects that are not OnLoan; otherwise compares loan numbers,
	 * where two null numbers also count as equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OnLoan)) return false;
		OnLoan castOther = (OnLoan) other;
		return new EqualsBuilder()
			.append(this.getLoanNumber(), castOther.getLoanNumber())
			.isEquals();
	}

	/**
	 * Uses the builder's defaults of 17 and 37: the result is 629 plus the loan number's String
	 * hash, so number "A" (hash 65) gives 694 and a null number gives 629; because equals uses the
	 * same field, equal numbers always give equal hashes.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getLoanNumber())
			.toHashCode();
	}
}
