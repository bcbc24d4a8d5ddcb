/*
 * Carries a quote header as a flat bean: the quote number that identifies it, customer, bill-to
 * and ship-to ids plus three address objects, shipping and trade terms, currency and exchange
 * rate, BigDecimal totals and margins, status and review fields, and three raw Sets. Nothing is
 * computed here; grantTotal, subTotal, the margins and the other totals hold whatever the caller
 * stored, so keeping them in line with quoteItems happens outside this class. Unlike the pk-keyed
 * beans beside it, equality, hashing and toString rest on the quoteNumber string, read directly
 * from the field.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Quote extends PO implements Serializable
{
	/**
	 * The identity field. It defaults to "", so every freshly built Quote equals every other fresh
	 * Quote until a number is assigned. Quotes whose number was set to null also equal each other,
	 * but "" and null do not match.
	 */
	private String quoteNumber = "";
	/**
	 * Money fields default to BigDecimal.ZERO, so sums over a new quote start from zero rather
	 * than failing on null.
	 */
	private BigDecimal arSub = BigDecimal.ZERO;
	private String billToId = "";
	/**
	 * Unlike the Sets in the purchase-order beans, none of the three Sets here is initialised.
	 * getBoilerplates, getQuoteItems and getQuoteDocuments return null until their setters run, so
	 * check for null before iterating.
	 */
	private Set boilerplates;
	private String carrier = "";
	private String carrierAccount = "";
	private String changeOrder = "";
	private String coComments = "";
	private String companyUnitId = "";
	private String contact = "";
	private String creditAccount = "";
	private String currency = "";
	private String customerId = "";
	private String customerRefNumber = "";
	/**
	 * exchange also starts at ZERO, so until a rate is set, multiplying by it yields zero and
	 * BigDecimal division by it throws ArithmeticException.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	private BigDecimal grantTotal = BigDecimal.ZERO;
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String language = "";
	private Date lastChangeDate;
	private BigDecimal margin = BigDecimal.ZERO;
	private BigDecimal marginByStdCost = BigDecimal.ZERO;
	private BigDecimal marginPercent = BigDecimal.ZERO;
	private BigDecimal marginPercentByStdCost = BigDecimal.ZERO;
	private String projectName = "";
	private String quoteComments = "";
	private Date quoteDate;
	private Set quoteItems;
	private String quotePrivateNotes = "";
	private String requester = "";
	private String salesGroutQuoteNumber = "";
	private String salesman = "";
	private String shipToId = "";
	private String shipVia = "";
	private String status = "";
	private BigDecimal subTotal = BigDecimal.ZERO;
	private String terms = "";
	private BigDecimal totalDiscount = BigDecimal.ZERO;
	private BigDecimal totalFreight = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	/**
	 * validThru and the other Date fields are null until set; nothing here compares validThru with
	 * quoteDate.
	 */
	private Date validThru;
	/**
	 * bp, lastUser and reviewedBy are plain strings defaulting to "". reviewed is a Date that
	 * stays null until set, and no code here updates one of these from another.
	 */
	private String bp = "";
	private String lastUser = "";
	private Set quoteDocuments;
	private Date reviewed;
	private String reviewedBy = "";
	/**
	 * Boxed Integer, null on a new quote; unboxing it without a check throws NullPointerException.
	 */
	private Integer version;
	/**
	 * The three address objects are separate references, null by default. Each setter stores the
	 * given object itself, so one instance passed to two setters is shared by both fields.
	 */
	private CustomerVendorAddressInfo customerAddressInfo;
	private CustomerVendorAddressInfo billToAddressInfo;
	private CustomerVendorAddressInfo shipToAddressInfo;

	/**
	 * Explicit no-argument constructor; all state comes from the field initialisers and later
	 * setter calls.
	 */
	public Quote() {}

	public String getQuoteNumber() {
		return quoteNumber;
	}

	/**
	 * Changing the number changes equals and hashCode, so remove the quote from any HashSet, or
	 * from use as a HashMap key, before calling this and put it back afterwards.
	 */
	public void setQuoteNumber(String quoteNumber) {
		this.quoteNumber = quoteNumber;
	}

	public BigDecimal getArSub() {
		return arSub;
	}

	public void setArSub(BigDecimal arSub) {
		this.arSub = arSub;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public Set getBoilerplates() {
		return boilerplates;
	}

	public void setBoilerplates(Set boilerplates) {
		this.boilerplates = boilerplates;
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

	public String getCreditAccount() {
		return creditAccount;
	}

	public void setCreditAccount(String creditAccount) {
		this.creditAccount = creditAccount;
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

	public String getCustomerRefNumber() {
		return customerRefNumber;
	}

	public void setCustomerRefNumber(String customerRefNumber) {
		this.customerRefNumber = customerRefNumber;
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

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getQuoteComments() {
		return quoteComments;
	}

	public void setQuoteComments(String quoteComments) {
		this.quoteComments = quoteComments;
	}

	public Date getQuoteDate() {
		return quoteDate;
	}

	public void setQuoteDate(Date quoteDate) {
		this.quoteDate = quoteDate;
	}

	public Set getQuoteItems() {
		return quoteItems;
	}

	/**
	 * Stores the given set reference as is, so later changes made through that reference show up
	 * in this quote.
	 */
	public void setQuoteItems(Set quoteItems) {
		this.quoteItems = quoteItems;
	}

	public String getQuotePrivateNotes() {
		return quotePrivateNotes;
	}

	public void setQuotePrivateNotes(String quotePrivateNotes) {
		this.quotePrivateNotes = quotePrivateNotes;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public String getSalesGroutQuoteNumber() {
		return salesGroutQuoteNumber;
	}

	public void setSalesGroutQuoteNumber(String salesGroutQuoteNumber) {
		this.salesGroutQuoteNumber = salesGroutQuoteNumber;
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

	public Date getValidThru() {
		return validThru;
	}

	public void setValidThru(Date validThru) {
		this.validThru = validThru;
	}

	public String getBp() {
		return bp;
	}

	public void setBp(String bp) {
		this.bp = bp;
	}

	public String getLastUser() {
		return lastUser;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}

	public Set getQuoteDocuments() {
		return quoteDocuments;
	}

	public void setQuoteDocuments(Set quoteDocuments) {
		this.quoteDocuments = quoteDocuments;
	}

	public Date getReviewed() {
		return reviewed;
	}

	public void setReviewed(Date reviewed) {
		this.reviewed = reviewed;
	}

	public String getReviewedBy() {
		return reviewedBy;
	}

	public void setReviewedBy(String reviewedBy) {
		this.reviewedBy = reviewedBy;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public CustomerVendorAddressInfo getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfo customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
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

	/**
	 * Prints only the quote number, for example com.obriren.bb2.access.po.Quote@<identity
	 * hash>[quoteNumber=Q-100].
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("quoteNumber", quoteNumber)
			.toString();
	}

	/**
	 * Reads castOther.quoteNumber directly, which Java allows because the private field belongs to
	 * this same class. Null and non-Quote arguments return false, and a subclass instance can
	 * match. Only quoteNumber is compared, so two quotes with the same number but different items
	 * or totals are equal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof Quote) ) return false;
		Quote castOther = (Quote) other;
		return new EqualsBuilder()
			.append(this.quoteNumber, castOther.quoteNumber)
			.isEquals();
	}

	/**
	 * Computes 17*37 + quoteNumber.hashCode() with HashCodeBuilder's defaults. For the default ""
	 * that is 629 + 0 = 629, and a null number also gives 629, while equals still tells "" and
	 * null apart.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(quoteNumber)
			.toHashCode();
	}
}
