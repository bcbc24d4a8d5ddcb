/*
 * Carries the header of an RMA: its number, customer and address references, shipping and sales
 * details, currency and totals, approval data, and sets of item and receiver records. rmaNumber
 * alone drives equals, hashCode and toString, so all other fields can change while the object sits
 * in a HashSet. rmaItem is the only collection given a non-null starting value. No method computes
 * totals or checks consistency between fields; every value is stored as the caller sets it.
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

public class ReturnMaterialAuthorizationVO extends VO implements Serializable
{
	/**
	 * This is the only field used by equals, hashCode and toString. Objects from the no-arg
	 * constructor therefore compare equal to one another until their numbers are set.
	 */
	private String rmaNumber = "";
	/**
	 * The amount fields, exchange included, start at BigDecimal.ZERO and are never recalculated
	 * here. grantTotal is not derived from subTotal, totalTax, totalFreight or totalDiscount by
	 * this class.
	 */
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal apReceived = BigDecimal.ZERO;
	private BigDecimal apSub = BigDecimal.ZERO;
	private String billToId = "";
	private String bp = "";
	private String carrier = "";
	private String carrierAcct = "";
	private String changeOrder = "";
	private String coComments = "";
	private String companyUnitId = "";
	private String contact = "";
	private String currency = "";
	private String customerId = "";
	private String debitAccount = "";
	private BigDecimal exchange = BigDecimal.ZERO;
	private BigDecimal grantTotal = BigDecimal.ZERO;
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String invoiceNumber = "";
	private String language = "";
	/**
	 * lastChangeDate, adate, approvedTime and rmaDate all start null. Their setters keep the
	 * caller's Date object, so mutating that Date afterwards also changes this record.
	 */
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String projectName = "";
	private String requester = "";
	private String rmaComments = "";
	/**
	 * This starts as an empty HashSet, so getRmaItem on a fresh object returns a set ready for
	 * adding. The raw type leaves element types unchecked.
	 */
	private Set rmaItem = new HashSet();
	private String rmaPrivateNotes = "";
	private String salesCodeId = "";
	private String salesOrderNumber = "";
	private String salesman = "";
	private String shipToId = "";
	private String shipVia = "";
	private String status = "";
	private BigDecimal subTotal = BigDecimal.ZERO;
	private String terms = "";
	private BigDecimal totalDiscount = BigDecimal.ZERO;
	private BigDecimal totalFreight = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	private Date adate;
	private String approvedBy = "";
	private Date approvedTime;
	/**
	 * Unlike rmaItem, this starts null and must be assigned before use.
	 */
	private Set bb2RmaReceiverItems;
	/**
	 * The three address references start null and are stored by reference. One
	 * CustomerVendorAddressInfoVO placed in more than one slot is therefore shared, and editing it
	 * changes every slot that holds it.
	 */
	private CustomerVendorAddressInfoVO billToAddressInfo;
	private CustomerVendorAddressInfoVO customerAddressInfo;
	private Date rmaDate;
	private CustomerVendorAddressInfoVO shipToAddressInfo;
	/**
	 * This stays null until a caller sets it; no code in this class reads or changes it.
	 */
	private Integer version;
	private String origin = "";
	private String relatedDoc = "";

	public ReturnMaterialAuthorizationVO() {}

	public String getRmaNumber() {
		return rmaNumber;
	}

	public void setRmaNumber(String rmaNumber) {
		this.rmaNumber = rmaNumber;
	}

	public BigDecimal getApOpen() {
		return apOpen;
	}

	public void setApOpen(BigDecimal apOpen) {
		this.apOpen = apOpen;
	}

	public BigDecimal getApReceived() {
		return apReceived;
	}

	public void setApReceived(BigDecimal apReceived) {
		this.apReceived = apReceived;
	}

	public BigDecimal getApSub() {
		return apSub;
	}

	public void setApSub(BigDecimal apSub) {
		this.apSub = apSub;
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

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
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

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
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

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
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

	public String getRmaComments() {
		return rmaComments;
	}

	public void setRmaComments(String rmaComments) {
		this.rmaComments = rmaComments;
	}

	/**
	 * The internal set is returned directly, so callers add or remove items on this object's own
	 * collection.
	 */
	public Set getRmaItem() {
		return rmaItem;
	}

	/**
	 * The given set replaces the internal one without copying. Passing null makes later getRmaItem
	 * calls return null instead of the initial empty set.
	 */
	public void setRmaItem(Set rmaItem) {
		this.rmaItem = rmaItem;
	}

	public String getRmaPrivateNotes() {
		return rmaPrivateNotes;
	}

	public void setRmaPrivateNotes(String rmaPrivateNotes) {
		this.rmaPrivateNotes = rmaPrivateNotes;
	}

	public String getSalesCodeId() {
		return salesCodeId;
	}

	public void setSalesCodeId(String salesCodeId) {
		this.salesCodeId = salesCodeId;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public BigDecimal getTotalDiscount() {
		return totalDiscount;
	}

	public void setTotalDiscount(BigDecimal totalDiscount) {
		this.totalDiscount = totalDiscount;
	}

	public BigDecimal getTotalFreight() {
		return totalFreight;
	}

	public void setTotalFreight(BigDecimal totalFreight) {
		this.totalFreight = totalFreight;
	}

	public BigDecimal getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(BigDecimal totalTax) {
		this.totalTax = totalTax;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public Date getApprovedTime() {
		return approvedTime;
	}

	public void setApprovedTime(Date approvedTime) {
		this.approvedTime = approvedTime;
	}

	public Set getBb2RmaReceiverItems() {
		return bb2RmaReceiverItems;
	}

	public void setBb2RmaReceiverItems(Set bb2RmaReceiverItems) {
		this.bb2RmaReceiverItems = bb2RmaReceiverItems;
	}

	public CustomerVendorAddressInfoVO getBillToAddressInfo() {
		return billToAddressInfo;
	}

	public void setBillToAddressInfo(CustomerVendorAddressInfoVO billToAddressInfo) {
		this.billToAddressInfo = billToAddressInfo;
	}

	public CustomerVendorAddressInfoVO getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfoVO customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public Date getRmaDate() {
		return rmaDate;
	}

	public void setRmaDate(Date rmaDate) {
		this.rmaDate = rmaDate;
	}

	public CustomerVendorAddressInfoVO getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfoVO shipToAddressInfo) {
		this.shipToAddressInfo = shipToAddressInfo;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	/**
	 * This prints only rmaNumber, so two headers with the same number but different contents print
	 * alike apart from the identity hash.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("rmaNumber", rmaNumber)
			.toString();
	}

	/**
	 * A null argument returns false, and a subclass instance can be equal to this one. Otherwise
	 * the result is true only when both rmaNumber values are equal by String.equals, or both are
	 * null.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof ReturnMaterialAuthorizationVO) ) return false;
		ReturnMaterialAuthorizationVO castOther = (ReturnMaterialAuthorizationVO) other;
		return new EqualsBuilder()
			.append(this.rmaNumber, castOther.rmaNumber)
			.isEquals();
	}

	/**
	 * This hashes only rmaNumber, matching equals. A null rmaNumber gives 17*37 = 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(rmaNumber)
			.toHashCode();
	}
}
