/*
 * Holds one return-to-vendor document as a mutable value object: header identifiers, three party
 * codes each paired with an optional address object, dates, free-text fields, money totals and two
 * child collections. Every accessor reads or writes its field directly, so the class enforces no
 * rule between fields; for example, the totals are stored as given and are not recomputed from one
 * another or from the items. Identity rests only on the return-to-vendor number, which equals,
 * hashCode and toString all read, so two instances with the same number count as the same document
 * whatever else differs.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Extends VO, but equals and hashCode here look only at this class's number field, so any state
 * held in VO plays no part in comparison.
 */
public class ReturnToVendorVO extends VO implements Serializable {

	/**
	 * This is the sole key for equals and hashCode, and it defaults to the empty string, so two
	 * freshly built instances compare equal until one is given a number. Changing it while the
	 * object sits in a hash-based collection leaves the object filed under its old hash.
	 */
	private String returnToVendorNumber = "";
	private String status = "";
	private String vendorId = "";
	/**
	 * The address objects start null, unlike the string codes beside them, which start empty, so
	 * callers reading an address must allow for null when none was set.
	 */
	private CustomerVendorAddressInfoVO vendorAddressInfo;
	private String billToId = "";
	private CustomerVendorAddressInfoVO billToAddressInfo;
	private String shipTo = "";
	private CustomerVendorAddressInfoVO shipToAddressInfo;
	/**
	 * Every date field starts null; no default date is filled in.
	 */
	private Date adate;
	private Date dateEntered;
	private Date dateRequired;
	private String enterBy = "";
	private String buyer = "";
	private String requestor = "";
	private String contact = "";
	private String carrier = "";
	private String carrierAccount = "";
	private String shipVia = "";
	private String terms = "";
	private String currency = "";
	private String language = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String po = "";
	private String project = "";
	private String reldoc = "";
	private String companyUnitId = "";
	private String debitAccount = "";
	private String bp = "";
	private String changeOrder = "";
	private String coComments = "";
	private String rtvComments = "";
	private String rtvPrivateNotes = "";
	private String approvedBy = "";
	private Date approvedDate;
	/**
	 * The money fields start at BigDecimal.ZERO so arithmetic on an unfilled object does not hit
	 * null, but a setter can still store null.
	 */
	private BigDecimal apNet = BigDecimal.ZERO;
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	private BigDecimal totalFreight = BigDecimal.ZERO;
	private BigDecimal grantTotal = BigDecimal.ZERO;
	private Date lastChangeDate;
	private String lastChangeUser = "";
	/**
	 * These raw-typed collections are created empty with the object, and the getters hand back the
	 * same instances, so edits made through a getter change this object. rtvItems starts as a
	 * HashSet, so its members' own equals and hashCode decide what counts as a duplicate, while
	 * bb2ShipperItems starts as a list that keeps order and duplicates.
	 */
	private Set rtvItems = new HashSet();
	private List bb2ShipperItems = new ArrayList();

	public String getReturnToVendorNumber() {
		return returnToVendorNumber;
	}

	public void setReturnToVendorNumber(String returnToVendorNumber) {
		this.returnToVendorNumber = returnToVendorNumber;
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

	public String getShipTo() {
		return shipTo;
	}

	public void setShipTo(String shipTo) {
		this.shipTo = shipTo;
	}

	public CustomerVendorAddressInfoVO getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfoVO shipToAddressInfo) {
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

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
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

	public String getPo() {
		return po;
	}

	public void setPo(String po) {
		this.po = po;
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
	 * Returns the live set rather than a copy; after setRtvItems it is whatever set the caller
	 * supplied, which may be null.
	 */
	public Set getRtvItems() {
		return rtvItems;
	}

	public void setRtvItems(Set rtvItems) {
		this.rtvItems = rtvItems;
	}

	public List getBb2ShipperItems() {
		return bb2ShipperItems;
	}

	public void setBb2ShipperItems(List bb2ShipperItems) {
		this.bb2ShipperItems = bb2ShipperItems;
	}

	/**
	 * Prints only the number, so log lines do not show the status, parties or totals.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("returnToVendorNumber", getReturnToVendorNumber())
			.toString();
	}

	/**
	 * The instanceof test returns false for null and for other types, and it accepts subclasses.
	 * EqualsBuilder treats two null numbers as equal and a single null as unequal; for example,
	 * numbers "" and "" match, but "" and null do not.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ReturnToVendorVO)) return false;
		ReturnToVendorVO castOther = (ReturnToVendorVO) other;
		return new EqualsBuilder()
			.append(this.getReturnToVendorNumber(), castOther.getReturnToVendorNumber())
			.isEquals();
	}

	/**
	 * Hashes the same single field that equals compares, which keeps equal objects on equal
	 * hashes. HashCodeBuilder's default seeds fix the value, and a null number still hashes
	 * without error.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getReturnToVendorNumber())
			.toHashCode();
	}
}
