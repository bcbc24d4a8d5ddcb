/*
 * A mutable bean for one return-to-vendor header: money amounts, status, party ids, three
 * CustomerVendorAddressInfo blocks, dates, comments and a set of lines. Every String starts empty
 * and every BigDecimal starts at zero, so readers get a value before any setter runs, while the
 * dates and address blocks start null. Identity is the returnToVendorNumber alone: equals,
 * hashCode and toString read only that field, so two headers with the same number match whatever
 * their totals or lines hold. No setter validates or derives anything.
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

public class ReturnToVendor extends PO implements Serializable
{

	/**
	 * Amounts default to BigDecimal.ZERO, but each setter stores whatever it is given, so passing
	 * null replaces the zero default with null.
	 */
	private BigDecimal apNet = BigDecimal.ZERO;
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	private BigDecimal grantTotal = BigDecimal.ZERO;
	private String status = "";
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String returnToVendorNumber = "";
	/**
	 * A raw Set with no declared element type. The getter hands back this same instance and the
	 * setter replaces it outright, so a caller that adds to the returned set changes this object's
	 * contents.
	 */
	private Set rtvItems = new HashSet();
	private BigDecimal totalFreight = BigDecimal.ZERO;
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String vendorId = "";
	private String billToId = "";
	private String shipTo = "";
	private String po = "";
	private String buyer = "";
	private String shipVia = "";
	private String companyUnitId = "";
	private String debitAccount = "";
	private String reldoc = "";
	private String terms = "";
	private String currency = "";
	private String language = "";
	private String carrier = "";
	/**
	 * The address blocks start null, unlike the string fields, so callers must check them before
	 * reading their fields.
	 */
	private CustomerVendorAddressInfo vendorAddressInfo;
	private CustomerVendorAddressInfo billToAddressInfo;
	private CustomerVendorAddressInfo shipToAddressInfo;
	/**
	 * All Date fields here start null and hold the reference passed to their setter.
	 */
	private Date adate;
	private Date dateEntered;
	private Date dateRequired;
	private String enterBy = "";
	private String requestor = "";
	private String contact = "";
	private String carrierAccount = "";
	private String project = "";
	private String bp = "";
	private String changeOrder = "";
	private String coComments = "";
	private String rtvComments = "";
	private String rtvPrivateNotes = "";
	private String approvedBy = "";
	private Date approvedDate;

	/**
	 * The no-argument constructor leaves every field at its declared default; for example,
	 * getSubTotal() returns 0 and getStatus() returns "".
	 */
	public ReturnToVendor() {
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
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

	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	/**
	 * grantTotal is stored exactly as given; no method here sums subTotal, totalTax and
	 * totalFreight into it.
	 */
	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getReturnToVendorNumber() {
		return returnToVendorNumber;
	}

	/**
	 * Changing the number changes hashCode, so a header must not be renumbered while it is held in
	 * a HashSet or used as a HashMap key, or lookups will miss it.
	 */
	public void setReturnToVendorNumber(String returnToVendorNumber) {
		this.returnToVendorNumber = returnToVendorNumber;
	}

	public Set getRtvItems() {
		return rtvItems;
	}

	/**
	 * Stores the given reference, so passing null makes getRtvItems return null.
	 */
	public void setRtvItems(Set rtvItems) {
		this.rtvItems = rtvItems;
	}

	public BigDecimal getTotalFreight() {
		return totalFreight;
	}

	public void setTotalFreight(BigDecimal totalFreight) {
		this.totalFreight = totalFreight;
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

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public String getShipTo() {
		return shipTo;
	}

	public void setShipTo(String shipTo) {
		this.shipTo = shipTo;
	}

	public String getPo() {
		return po;
	}

	public void setPo(String po) {
		this.po = po;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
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

	public String getReldoc() {
		return reldoc;
	}

	public void setReldoc(String reldoc) {
		this.reldoc = reldoc;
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

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public CustomerVendorAddressInfo getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfo vendorAddressInfo) {
		this.vendorAddressInfo = vendorAddressInfo;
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

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public Date getDateEntered() {
		return dateEntered;
	}

	public void setDateEntered(Date dateEntered) {
		this.dateEntered = dateEntered;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public String getEnterBy() {
		return enterBy;
	}

	public void setEnterBy(String enterBy) {
		this.enterBy = enterBy;
	}

	public String getRequestor() {
		return requestor;
	}

	public void setRequestor(String requestor) {
		this.requestor = requestor;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getCarrierAccount() {
		return carrierAccount;
	}

	public void setCarrierAccount(String carrierAccount) {
		this.carrierAccount = carrierAccount;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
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

	public String getRtvComments() {
		return rtvComments;
	}

	public void setRtvComments(String rtvComments) {
		this.rtvComments = rtvComments;
	}

	public String getRtvPrivateNotes() {
		return rtvPrivateNotes;
	}

	public void setRtvPrivateNotes(String rtvPrivateNotes) {
		this.rtvPrivateNotes = rtvPrivateNotes;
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

	/**
	 * ToStringBuilder's default style prints the class name, an identity hash and only the number,
	 * so log lines show which header it is but none of its amounts.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("returnToVendorNumber", getReturnToVendorNumber())
			.toString();
	}

	/**
	 * The instanceof test rejects null and non-ReturnToVendor objects but lets subclasses through.
	 * EqualsBuilder compares the numbers with String.equals and is null-safe: two nulls are equal,
	 * while a null and a set number are not. Two unsaved headers that both hold the default ""
	 * compare equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ReturnToVendor)) return false;
		ReturnToVendor castOther = (ReturnToVendor) other;
		return new EqualsBuilder()
			.append(this.getReturnToVendorNumber(), castOther.getReturnToVendorNumber())
			.isEquals();
	}

	/**
	 * HashCodeBuilder starts at 17, multiplies by 37 and adds the field's hash, counting null as
	 * 0. The default "" has hash 0, so an unnumbered header hashes to 17*37 = 629, the same as a
	 * header whose number was set to null.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getReturnToVendorNumber())
			.toHashCode();
	}
}
