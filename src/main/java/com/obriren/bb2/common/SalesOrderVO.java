/*
 * Carries one sales order header between layers: customer and address ids, commercial terms, money
 * totals, prepayment and receivable amounts, review and change tracking, three address objects,
 * and raw sets of items, boilerplates and documents. Every method only stores or returns a field
 * except toString, equals and hashCode. Those three use salesOrderNumber alone. No total, margin
 * or percentage is computed here, so whoever fills the object keeps them in step.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SalesOrderVO extends VO implements Serializable
{
	/**
	 * The sole field behind equals, hashCode and toString. Because it starts as "", two freshly
	 * built orders are equal until each gets a number.
	 */
	private String salesOrderNumber = "";
	private String customerId = "";
	/**
	 * The bill-to and ship-to ids are stored apart from customerId. An empty value is not replaced
	 * by customerId anywhere here.
	 */
	private String billToId = "";
	private String shipToId = "";
	private String customerPo = "";
	/**
	 * Null until set, like every Date field in this class.
	 */
	private Date salesOrderDate;
	private String status = "";
	/**
	 * A primitive boolean, so it defaults to false. The JavaBeans accessor is isHold rather than
	 * getHold.
	 */
	private boolean hold;
	private String salesman = "";
	private String companyUnitId = "";
	private String currency = "";
	/**
	 * Starts at zero, not one. Any product with it before a setter runs is zero: 250 times the
	 * default exchange gives 0.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	private String language = "";
	private String creditAccount = "";
	private String carrier = "";
	private String carrierAccount = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String shipVia = "";
	private String terms = "";
	private String projectName = "";
	private String relatedDocument = "";
	private String origin = "";
	private String bp = "";
	private String salesOrderComments = "";
	private String salesOrderPrivateNotes = "";
	/**
	 * subTotal and grantTotal are stored independently. Setting subTotal to 100 leaves grantTotal
	 * at its old value, and neither is summed from the items, discount, freight or tax.
	 */
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal grantTotal = BigDecimal.ZERO;
	private String arpNumber = "";
	/**
	 * The prepayment amounts and arpNumber are kept as given. The class checks no relation among
	 * arPrepay, arPrepayApply, arPrepayDue and arPrepayGl.
	 */
	private BigDecimal arPrepayApply = BigDecimal.ZERO;
	private BigDecimal arPrepayDue = BigDecimal.ZERO;
	private BigDecimal arPrepayGl = BigDecimal.ZERO;
	/**
	 * reviewedBy and reviewedDate are set by separate calls. Nothing keeps them paired, so one can
	 * be filled while the other stays empty or null.
	 */
	private String reviewedBy = "";
	private Date reviewedDate;
	/**
	 * lastUser and lastChangeDate are not touched by any setter here. The caller records who
	 * changed the order and when.
	 */
	private String lastUser = "";
	private Date lastChangeDate;
	/**
	 * A boxed Integer that stays null until set. No code in this class reads or increments it.
	 */
	private Integer version;
	/**
	 * A raw Set with no element type that is null until set. The class never creates it, so
	 * getSalesOrderItems can return null, and element types go unchecked at compile time.
	 */
	private Set salesOrderItems;
	/**
	 * arOpen, arShip and arSub start at zero and are stored as given, with no link to the order
	 * totals.
	 */
	private BigDecimal arOpen = BigDecimal.ZERO;
	private BigDecimal arShip = BigDecimal.ZERO;
	private BigDecimal arSub = BigDecimal.ZERO;
	/**
	 * Another raw, initially null Set. Its contents are not examined anywhere in this class.
	 */
	private Set boilerplates;
	private String changeOrder = "";
	private String coComments = "";
	private String contact = "";
	/**
	 * The four margin figures are stored apart. With margin 20 and subTotal 100, marginPercent
	 * stays 0 until a setter supplies 20.
	 */
	private BigDecimal margin = BigDecimal.ZERO;
	private BigDecimal marginByStdCost = BigDecimal.ZERO;
	private BigDecimal marginPercent = BigDecimal.ZERO;
	private BigDecimal marginPercentByStdCost = BigDecimal.ZERO;
	private String opinion = "";
	private String referenceSalesOrder = "";
	private String requester = "";
	private String salesCodeId = "";
	/**
	 * The cost, discount, freight and tax totals start at zero. None is fed into subTotal or
	 * grantTotal here.
	 */
	private BigDecimal totalCost = BigDecimal.ZERO;
	private BigDecimal totalDiscount = BigDecimal.ZERO;
	private BigDecimal totalFreight = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	private BigDecimal arPrepay = BigDecimal.ZERO;
	/**
	 * The three address objects start null and are not looked up from billToId, customerId or
	 * shipToId.
	 */
	private CustomerVendorAddressInfoVO billToAddressInfo;
	private CustomerVendorAddressInfoVO customerAddressInfo;
	/**
	 * Raw and null until set, like the item and boilerplate sets.
	 */
	private Set salesOrderDocuments;
	private CustomerVendorAddressInfoVO shipToAddressInfo;

	/**
	 * Leaves every field at its declared default: empty strings, zero amounts, and null dates,
	 * sets, version and address objects.
	 */
	public SalesOrderVO() {}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
	}

	public Date getSalesOrderDate() {
		return salesOrderDate;
	}

	public void setSalesOrderDate(Date salesOrderDate) {
		this.salesOrderDate = salesOrderDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public boolean isHold() {
		return hold;
	}

	public void setHold(boolean hold) {
		this.hold = hold;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCreditAccount() {
		return creditAccount;
	}

	public void setCreditAccount(String creditAccount) {
		this.creditAccount = creditAccount;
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

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getRelatedDocument() {
		return relatedDocument;
	}

	public void setRelatedDocument(String relatedDocument) {
		this.relatedDocument = relatedDocument;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getBp() {
		return bp;
	}

	public void setBp(String bp) {
		this.bp = bp;
	}

	public String getSalesOrderComments() {
		return salesOrderComments;
	}

	public void setSalesOrderComments(String salesOrderComments) {
		this.salesOrderComments = salesOrderComments;
	}

	public String getSalesOrderPrivateNotes() {
		return salesOrderPrivateNotes;
	}

	public void setSalesOrderPrivateNotes(String salesOrderPrivateNotes) {
		this.salesOrderPrivateNotes = salesOrderPrivateNotes;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
	}

	public String getArpNumber() {
		return arpNumber;
	}

	public void setArpNumber(String arpNumber) {
		this.arpNumber = arpNumber;
	}

	public BigDecimal getArPrepayApply() {
		return arPrepayApply;
	}

	public void setArPrepayApply(BigDecimal arPrepayApply) {
		this.arPrepayApply = arPrepayApply;
	}

	public BigDecimal getArPrepayDue() {
		return arPrepayDue;
	}

	public void setArPrepayDue(BigDecimal arPrepayDue) {
		this.arPrepayDue = arPrepayDue;
	}

	public BigDecimal getArPrepayGl() {
		return arPrepayGl;
	}

	public void setArPrepayGl(BigDecimal arPrepayGl) {
		this.arPrepayGl = arPrepayGl;
	}

	public String getReviewedBy() {
		return reviewedBy;
	}

	public void setReviewedBy(String reviewedBy) {
		this.reviewedBy = reviewedBy;
	}

	public Date getReviewedDate() {
		return reviewedDate;
	}

	public void setReviewedDate(Date reviewedDate) {
		this.reviewedDate = reviewedDate;
	}

	public String getLastUser() {
		return lastUser;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	/**
	 * Returns the field itself, not a copy. Adding or removing elements through the result changes
	 * this order's set.
	 */
	public Set getSalesOrderItems() {
		return salesOrderItems;
	}

	/**
	 * Keeps the reference it is given, so later changes the caller makes to that set also show
	 * here.
	 */
	public void setSalesOrderItems(Set salesOrderItems) {
		this.salesOrderItems = salesOrderItems;
	}

	public BigDecimal getArOpen() {
		return arOpen;
	}

	public void setArOpen(BigDecimal arOpen) {
		this.arOpen = arOpen;
	}

	public BigDecimal getArShip() {
		return arShip;
	}

	public void setArShip(BigDecimal arShip) {
		this.arShip = arShip;
	}

	public BigDecimal getArSub() {
		return arSub;
	}

	public void setArSub(BigDecimal arSub) {
		this.arSub = arSub;
	}

	public Set getBoilerplates() {
		return boilerplates;
	}

	public void setBoilerplates(Set boilerplates) {
		this.boilerplates = boilerplates;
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

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public BigDecimal getMargin() {
		return margin;
	}

	public void setMargin(BigDecimal margin) {
		this.margin = margin;
	}

	public BigDecimal getMarginByStdCost() {
		return marginByStdCost;
	}

	public void setMarginByStdCost(BigDecimal marginByStdCost) {
		this.marginByStdCost = marginByStdCost;
	}

	public BigDecimal getMarginPercent() {
		return marginPercent;
	}

	public void setMarginPercent(BigDecimal marginPercent) {
		this.marginPercent = marginPercent;
	}

	public BigDecimal getMarginPercentByStdCost() {
		return marginPercentByStdCost;
	}

	public void setMarginPercentByStdCost(BigDecimal marginPercentByStdCost) {
		this.marginPercentByStdCost = marginPercentByStdCost;
	}

	public String getOpinion() {
		return opinion;
	}

	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}

	public String getReferenceSalesOrder() {
		return referenceSalesOrder;
	}

	public void setReferenceSalesOrder(String referenceSalesOrder) {
		this.referenceSalesOrder = referenceSalesOrder;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public String getSalesCodeId() {
		return salesCodeId;
	}

	public void setSalesCodeId(String salesCodeId) {
		this.salesCodeId = salesCodeId;
	}

	public BigDecimal getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(BigDecimal totalCost) {
		this.totalCost = totalCost;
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

	public BigDecimal getArPrepay() {
		return arPrepay;
	}

	public void setArPrepay(BigDecimal arPrepay) {
		this.arPrepay = arPrepay;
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

	public Set getSalesOrderDocuments() {
		return salesOrderDocuments;
	}

	public void setSalesOrderDocuments(Set salesOrderDocuments) {
		this.salesOrderDocuments = salesOrderDocuments;
	}

	public CustomerVendorAddressInfoVO getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfoVO shipToAddressInfo) {
		this.shipToAddressInfo = shipToAddressInfo;
	}

	/**
	 * Shows only the order number. Totals, items and other fields do not appear in logs that print
	 * this object.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("salesOrderNumber", salesOrderNumber)
			.toString();
	}

	/**
	 * The instanceof test rejects null and other types. A subclass instance with the same number
	 * counts as equal. No super.equals call is made, so nothing held by VO takes part.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof SalesOrderVO) ) return false;
		SalesOrderVO castOther = (SalesOrderVO) other;
		return new EqualsBuilder()
			.append(this.salesOrderNumber, castOther.salesOrderNumber)
			.isEquals();
	}

	/**
	 * Hashes the same single field equals compares. Changing salesOrderNumber while the order is
	 * in a HashSet or used as a map key leaves it filed under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(salesOrderNumber)
			.toHashCode();
	}
}
