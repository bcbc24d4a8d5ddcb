/*
 * Holds one shipper record: its shipperNumber key, order, customer, carrier and terms fields,
 * invoice and payment amounts and dates, three address info objects and the set of its items. Each
 * accessor pair reads or replaces one field with no checks or conversion. equals and hashCode use
 * only shipperNumber, so two instances are equal whenever their numbers match, regardless of
 * items, amounts or addresses.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent shipper, identified by shipperNumber; PVFactory copies it to and from
 * common.ShipperVO by property name.
 */
public class Shipper extends PO implements Serializable {

	/**
	 * No set of allowed status values is enforced here; any string a caller passes is stored.
	 */
	private String status = "";
	/**
	 * Sole identity field for equals and hashCode. It starts empty, so two new shippers are equal
	 * until numbers are assigned.
	 */
	private String shipperNumber = "";
	private String salesOrderNumber = "";
	private String billToId = "";
	private String bp = "";
	private String carrier = "";
	private String carrierAccount = "";
	private String currency = "";
	private String customerId = "";
	private String customerPo = "";
	private String companyUnitId = "";
	private String debitAccount = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String language = "";
	private String origin = "";
	private String relatedDoc = "";
	private String salesman = "";
	private String shipperBp = "";
	private String shipperComments = "";
	private String shipperPrivateNotes = "";
	private String shipToId = "";
	private String shipVia = "";
	private String terms = "";
	private String project = "";
	/**
	 * Date fields start null, unlike the string and amount fields, so callers must check them
	 * before formatting or comparing.
	 */
	private Date dateShipped;
	private Date lastChangedate;
	/**
	 * A primitive int, so it starts at 0 and can never be null, unlike lastChangedate.
	 */
	private int lastChangeTime;
	private String lastChangeUser = "";
	private Date shippedDate;
	private String shippedBy = "";
	/**
	 * Raw Set of items, created empty so getShipperItems returns a set rather than null until
	 * setShipperItems passes null.
	 */
	private Set shipperItems = new HashSet();
	/**
	 * Invoice string fields default to empty, so a shipper never given an invoice number returns
	 * an empty string, not null.
	 */
	private String arInvoiceNumber = "";
	private String arNetSet = "";
	private String arTaxSet = "";
	/**
	 * Amounts start at BigDecimal.ZERO, so on a new shipper getArNet().add(getArTax()) returns 0
	 * without null checks; only a setter passing null breaks that.
	 */
	private BigDecimal arNet = BigDecimal.ZERO;
	private BigDecimal arTax = BigDecimal.ZERO;
	private Date invoicedDate;
	private Date payDate;
	private Date dateInvoiced;
	private BigDecimal arSub = BigDecimal.ZERO;
	private BigDecimal arDiscount = BigDecimal.ZERO;
	private BigDecimal arShip = BigDecimal.ZERO;
	private BigDecimal arOpen = BigDecimal.ZERO;
	private BigDecimal arTotal = BigDecimal.ZERO;
	private BigDecimal arFreight = BigDecimal.ZERO;
	private Date adate;
	private BigDecimal arPaidInvoice = BigDecimal.ZERO;
	private BigDecimal arPaidGl = BigDecimal.ZERO;
	private BigDecimal arGl1Recorded = BigDecimal.ZERO;
	private BigDecimal arGl2Paid = BigDecimal.ZERO;
	private String invoicedBy = "";
	/**
	 * The JavaBeans property name derived from getRTran is RTran, because a name whose first two
	 * letters are upper case is not decapitalized; it matches this field.
	 */
	private String RTran = "";
	private String tracking = "";
	private String freightBill = "";
	private BigDecimal due = BigDecimal.ZERO;
	private Date datePaid;
	private String checkNumber = "";
	/**
	 * paid and due also start at zero, so on a new shipper due minus paid is 0 rather than a
	 * NullPointerException.
	 */
	private BigDecimal paid = BigDecimal.ZERO;
	private String pfInvoiceNumber = "";
	private String freightRateCode = "";
	/**
	 * Gross weight is kept as a String, not a number, so any arithmetic on it needs parsing first.
	 */
	private String grossWeight = "";
	private String remitId = "";
	/**
	 * The three address info objects have no initializer and start null, unlike the other object
	 * fields, so check them before reading their fields.
	 */
	private CustomerVendorAddressInfo customerAddressInfo;
	private CustomerVendorAddressInfo shipToAddressInfo;
	private CustomerVendorAddressInfo billToAddressInfo;
	private String changeOrder = "";
	private String coComments = "";

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	/**
	 * Changing the number of a shipper already held in a HashSet or used as a map key changes its
	 * hash code, so the collection can no longer find it; set the number first.
	 */
	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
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

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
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

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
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

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getShipperBp() {
		return shipperBp;
	}

	public void setShipperBp(String shipperBp) {
		this.shipperBp = shipperBp;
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

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public Date getDateShipped() {
		return dateShipped;
	}

	/**
	 * dateShipped and shippedDate are separate fields; setting one leaves the other unchanged.
	 */
	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	public Date getLastChangedate() {
		return lastChangedate;
	}

	public void setLastChangedate(Date lastChangedate) {
		this.lastChangedate = lastChangedate;
	}

	public int getLastChangeTime() {
		return lastChangeTime;
	}

	/**
	 * No range is checked, so any int, negative included, is stored.
	 */
	public void setLastChangeTime(int lastChangeTime) {
		this.lastChangeTime = lastChangeTime;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getShippedDate() {
		return shippedDate;
	}

	public void setShippedDate(Date shippedDate) {
		this.shippedDate = shippedDate;
	}

	public String getShippedBy() {
		return shippedBy;
	}

	public void setShippedBy(String shippedBy) {
		this.shippedBy = shippedBy;
	}

	/**
	 * Returns the live set, so items added through it belong to this shipper without calling
	 * setShipperItems.
	 */
	public Set getShipperItems() {
		return shipperItems;
	}

	/**
	 * Stores the given set itself; later changes the caller makes to that set show up here.
	 */
	public void setShipperItems(Set shipperItems) {
		this.shipperItems = shipperItems;
	}

	public String getArInvoiceNumber() {
		return arInvoiceNumber;
	}

	public void setArInvoiceNumber(String arInvoiceNumber) {
		this.arInvoiceNumber = arInvoiceNumber;
	}

	public String getArNetSet() {
		return arNetSet;
	}

	public void setArNetSet(String arNetSet) {
		this.arNetSet = arNetSet;
	}

	public String getArTaxSet() {
		return arTaxSet;
	}

	public void setArTaxSet(String arTaxSet) {
		this.arTaxSet = arTaxSet;
	}

	public BigDecimal getArNet() {
		return arNet;
	}

	/**
	 * Stores the amount as given; nothing here recomputes arTotal or arOpen from the other
	 * amounts.
	 */
	public void setArNet(BigDecimal arNet) {
		this.arNet = arNet;
	}

	public BigDecimal getArTax() {
		return arTax;
	}

	public void setArTax(BigDecimal arTax) {
		this.arTax = arTax;
	}

	public Date getInvoicedDate() {
		return invoicedDate;
	}

	/**
	 * invoicedDate and dateInvoiced are separate fields; setting one leaves the other unchanged.
	 */
	public void setInvoicedDate(Date invoicedDate) {
		this.invoicedDate = invoicedDate;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public Date getDateInvoiced() {
		return dateInvoiced;
	}

	public void setDateInvoiced(Date dateInvoiced) {
		this.dateInvoiced = dateInvoiced;
	}

	public BigDecimal getArSub() {
		return arSub;
	}

	public void setArSub(BigDecimal arSub) {
		this.arSub = arSub;
	}

	public BigDecimal getArDiscount() {
		return arDiscount;
	}

	public void setArDiscount(BigDecimal arDiscount) {
		this.arDiscount = arDiscount;
	}

	public BigDecimal getArShip() {
		return arShip;
	}

	public void setArShip(BigDecimal arShip) {
		this.arShip = arShip;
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

	public BigDecimal getArFreight() {
		return arFreight;
	}

	public void setArFreight(BigDecimal arFreight) {
		this.arFreight = arFreight;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public BigDecimal getArPaidInvoice() {
		return arPaidInvoice;
	}

	public void setArPaidInvoice(BigDecimal arPaidInvoice) {
		this.arPaidInvoice = arPaidInvoice;
	}

	public BigDecimal getArPaidGl() {
		return arPaidGl;
	}

	public void setArPaidGl(BigDecimal arPaidGl) {
		this.arPaidGl = arPaidGl;
	}

	public BigDecimal getArGl1Recorded() {
		return arGl1Recorded;
	}

	public void setArGl1Recorded(BigDecimal arGl1Recorded) {
		this.arGl1Recorded = arGl1Recorded;
	}

	public BigDecimal getArGl2Paid() {
		return arGl2Paid;
	}

	public void setArGl2Paid(BigDecimal arGl2Paid) {
		this.arGl2Paid = arGl2Paid;
	}

	public String getInvoicedBy() {
		return invoicedBy;
	}

	public void setInvoicedBy(String invoicedBy) {
		this.invoicedBy = invoicedBy;
	}

	public String getRTran() {
		return RTran;
	}

	public void setRTran(String RTran) {
		this.RTran = RTran;
	}

	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking;
	}

	public String getFreightBill() {
		return freightBill;
	}

	public void setFreightBill(String freightBill) {
		this.freightBill = freightBill;
	}

	public BigDecimal getDue() {
		return due;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public Date getDatePaid() {
		return datePaid;
	}

	/**
	 * datePaid and payDate are separate fields; setting one leaves the other unchanged.
	 */
	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	public String getPfInvoiceNumber() {
		return pfInvoiceNumber;
	}

	public void setPfInvoiceNumber(String pfInvoiceNumber) {
		this.pfInvoiceNumber = pfInvoiceNumber;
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

	public String getRemitId() {
		return remitId;
	}

	public void setRemitId(String remitId) {
		this.remitId = remitId;
	}

	public CustomerVendorAddressInfo getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	/**
	 * Stores the reference itself, so later changes to the passed object are visible through this
	 * shipper.
	 */
	public void setCustomerAddressInfo(CustomerVendorAddressInfo customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public CustomerVendorAddressInfo getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfo shipToAddressInfo) {
		this.shipToAddressInfo = shipToAddressInfo;
	}

	public CustomerVendorAddressInfo getBillToAddressInfo() {
		return billToAddressInfo;
	}

	public void setBillToAddressInfo(CustomerVendorAddressInfo billToAddressInfo) {
		this.billToAddressInfo = billToAddressInfo;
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

	/**
	 * Equality ignores every field but shipperNumber. Two shippers with different items or amounts
	 * but the same number are equal, so a HashSet keeps only the first one added.
	 */
	public boolean equals(Object other) {
		// The identity check returns the same answer the key comparison would, only sooner.
		if (this == other)
			return true;
		// Also returns false for null, and for any object that is not a Shipper, such as a
		// ShipperInfo with the same number.
		if (!(other instanceof Shipper))
			return false;
		Shipper castOther = (Shipper) other;
		// Numbers are compared with String.equals, so "S100" and "s100" are different shippers,
		// and two null numbers count as equal.
		return new EqualsBuilder()
			.append(getShipperNumber(), castOther.getShipperNumber())
			.isEquals();
	}

	public int hashCode() {
		// The builder's default seeds give 17 * 37 plus the number's hash: a null number yields
		// 629, and "A" yields 629 + 65 = 694. Equal numbers always give equal codes, which keeps
		// this consistent with equals.
		return new HashCodeBuilder()
			.append(getShipperNumber())
			.toHashCode();
	}
}
