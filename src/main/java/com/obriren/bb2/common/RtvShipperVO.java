/*
 * Serializable bean for one shipper header, gathering shipping details, vendor, bill-to and
 * ship-to references, AP amounts and payment data, dates, audit fields and a set of shipper lines.
 * Every accessor is a plain read or write of one field, with no derivation between fields, so
 * totals such as apTotal are not recomputed from apNet, apTax or apFreight here. equals and
 * hashCode rest only on rtvShipperNumber, which makes that number the object's identity in
 * hash-based collections while all other fields can change freely.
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

public class RtvShipperVO extends VO implements Serializable
{

	/**
	 * Text fields start as empty strings, so their getters return non-null values until a setter
	 * is passed null.
	 */
	private String bp = "";
	private String comments = "";
	private String notes = "";
	private String shippedBy = "";
	private String shipVia = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String carrier = "";
	private String carrierAccount = "";
	private String tracking = "";
	private String freightRateCode = "";
	/**
	 * The gross weight is held as text, not as a number, so any arithmetic on it needs parsing
	 * first.
	 */
	private String grossWeight = "";
	private String terms = "";
	/**
	 * A primitive boolean that defaults to false and can never be null.
	 */
	private boolean vendorPicked;
	/**
	 * Created empty for each instance as a raw HashSet; this class does not fix the element type.
	 */
	private Set rtvShipperItems = new HashSet();
	private String vendorId = "";
	private String status = "";
	private String poNumber = "";
	private String rtvNumber = "";
	private String rtvShipperNumber = "";
	private String companyUnitId = "";
	private String debitAccount = "";
	private String billtoId = "";
	private String shipToId = "";
	private String salesman = "";
	private String language = "";
	private String currency = "";
	private String apNetSet = "";
	private String apTaxSet = "";
	/**
	 * Amount fields start at BigDecimal.ZERO; that immutable constant can be shared across
	 * instances without one shipper altering another's value.
	 */
	private BigDecimal apNet = BigDecimal.ZERO;
	private BigDecimal apTax = BigDecimal.ZERO;
	private BigDecimal apFreight = BigDecimal.ZERO;
	private BigDecimal apTotal = BigDecimal.ZERO;
	/**
	 * The Date fields dateShipped, invoicedDate, shippedDate, lastChangeDate and paydate all start
	 * null, so readers must null-check them.
	 */
	private Date dateShipped;
	/**
	 * The three address objects start null and are never created by this class, so
	 * getBillToAddressInfo and the other two getters return null until assigned.
	 */
	private CustomerVendorAddressInfoVO billToAddressInfo;
	private CustomerVendorAddressInfoVO shipToAddressInfo;
	private BigDecimal apSub = BigDecimal.ZERO;
	private CustomerVendorAddressInfoVO vendorAddressInfo;
	private String changeOrder = "";
	private String coComments = "";
	private Date invoicedDate;
	private String invoicedBy = "";
	private Date shippedDate;
	private String apNumber = "";
	private BigDecimal apDiscount = BigDecimal.ZERO;
	private Date lastChangeDate;
	/**
	 * Boxed Integer left null until set; unboxing it before then throws a NullPointerException.
	 */
	private Integer version;
	private String lastChangeUser = "";
	private BigDecimal apGl1Recorded = BigDecimal.ZERO;
	private BigDecimal apGl2Paid = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal apPaidGl = BigDecimal.ZERO;
	private BigDecimal apPaidInv = BigDecimal.ZERO;
	private BigDecimal apShip = BigDecimal.ZERO;
	private String batch = "";
	private BigDecimal due = BigDecimal.ZERO;
	private String freightBill = "";
	private BigDecimal paid = BigDecimal.ZERO;
	private Date paydate;
	private String reldoc = "";

	/**
	 * Does nothing beyond the field initializers, leaving a shipper with the default number, so it
	 * compares equal to any other shipper whose number was never set.
	 */
	public RtvShipperVO() {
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

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getShippedBy() {
		return shippedBy;
	}

	public void setShippedBy(String shippedBy) {
		this.shippedBy = shippedBy;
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

	public boolean isVendorPicked() {
		return vendorPicked;
	}

	/**
	 * Stores the flag as given; no other field changes with it.
	 */
	public void setVendorPicked(boolean vendorPicked) {
		this.vendorPicked = vendorPicked;
	}

	/**
	 * Returns the live set itself, so callers adding or removing lines change this shipper
	 * directly.
	 */
	public Set getRtvShipperItems() {
		return rtvShipperItems;
	}

	/**
	 * Swaps in the caller's set reference without copying; passing null makes getRtvShipperItems
	 * return null afterward.
	 */
	public void setRtvShipperItems(Set rtvShipperItems) {
		this.rtvShipperItems = rtvShipperItems;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getRtvNumber() {
		return rtvNumber;
	}

	public void setRtvNumber(String rtvNumber) {
		this.rtvNumber = rtvNumber;
	}

	public String getRtvShipperNumber() {
		return rtvShipperNumber;
	}

	/**
	 * Because equals and hashCode use this number, changing it while the shipper is held in a
	 * HashSet or as a HashMap key strands the entry in its old bucket.
	 */
	public void setRtvShipperNumber(String rtvShipperNumber) {
		this.rtvShipperNumber = rtvShipperNumber;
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

	public String getBilltoId() {
		return billtoId;
	}

	public void setBilltoId(String billtoId) {
		this.billtoId = billtoId;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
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

	public String getApNetSet() {
		return apNetSet;
	}

	/**
	 * apNetSet is text kept separate from the BigDecimal apNet; neither setter updates the other.
	 */
	public void setApNetSet(String apNetSet) {
		this.apNetSet = apNetSet;
	}

	public String getApTaxSet() {
		return apTaxSet;
	}

	public void setApTaxSet(String apTaxSet) {
		this.apTaxSet = apTaxSet;
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public BigDecimal getApTax() {
		return apTax;
	}

	public void setApTax(BigDecimal apTax) {
		this.apTax = apTax;
	}

	public BigDecimal getApFreight() {
		return apFreight;
	}

	public void setApFreight(BigDecimal apFreight) {
		this.apFreight = apFreight;
	}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	/**
	 * Stores the given total as is; nothing here derives it from apNet, apTax or apFreight, so
	 * whatever value the caller sets is what getApTotal returns.
	 */
	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	public Date getDateShipped() {
		return dateShipped;
	}

	/**
	 * Stores the caller's Date object by reference, so later changes to that object show through
	 * getDateShipped.
	 */
	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	public CustomerVendorAddressInfoVO getBillToAddressInfo() {
		return billToAddressInfo;
	}

	/**
	 * Keeps the caller's address object by reference, so edits made to it later show up here.
	 */
	public void setBillToAddressInfo(CustomerVendorAddressInfoVO billToAddressInfo) {
		this.billToAddressInfo = billToAddressInfo;
	}

	public CustomerVendorAddressInfoVO getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfoVO shipToAddressInfo) {
		this.shipToAddressInfo = shipToAddressInfo;
	}

	public BigDecimal getApSub() {
		return apSub;
	}

	public void setApSub(BigDecimal apSub) {
		this.apSub = apSub;
	}

	public CustomerVendorAddressInfoVO getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfoVO vendorAddressInfo) {
		this.vendorAddressInfo = vendorAddressInfo;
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

	public Date getShippedDate() {
		return shippedDate;
	}

	public void setShippedDate(Date shippedDate) {
		this.shippedDate = shippedDate;
	}

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public BigDecimal getApDiscount() {
		return apDiscount;
	}

	public void setApDiscount(BigDecimal apDiscount) {
		this.apDiscount = apDiscount;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	/**
	 * lastChangeDate and lastChangeUser are set independently; nothing in this class stamps them
	 * when other fields change.
	 */
	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public Integer getVersion() {
		return version;
	}

	/**
	 * Stored as given; this class never increments it.
	 */
	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public BigDecimal getApGl1Recorded() {
		return apGl1Recorded;
	}

	public void setApGl1Recorded(BigDecimal apGl1Recorded) {
		this.apGl1Recorded = apGl1Recorded;
	}

	public BigDecimal getApGl2Paid() {
		return apGl2Paid;
	}

	public void setApGl2Paid(BigDecimal apGl2Paid) {
		this.apGl2Paid = apGl2Paid;
	}

	public BigDecimal getApOpen() {
		return apOpen;
	}

	public void setApOpen(BigDecimal apOpen) {
		this.apOpen = apOpen;
	}

	public BigDecimal getApPaidGl() {
		return apPaidGl;
	}

	public void setApPaidGl(BigDecimal apPaidGl) {
		this.apPaidGl = apPaidGl;
	}

	public BigDecimal getApPaidInv() {
		return apPaidInv;
	}

	public void setApPaidInv(BigDecimal apPaidInv) {
		this.apPaidInv = apPaidInv;
	}

	public BigDecimal getApShip() {
		return apShip;
	}

	public void setApShip(BigDecimal apShip) {
		this.apShip = apShip;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public BigDecimal getDue() {
		return due;
	}

	/**
	 * due and paid are independent amounts; setting paid does not reduce due or apOpen.
	 */
	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public String getFreightBill() {
		return freightBill;
	}

	public void setFreightBill(String freightBill) {
		this.freightBill = freightBill;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	public Date getPaydate() {
		return paydate;
	}

	public void setPaydate(Date paydate) {
		this.paydate = paydate;
	}

	public String getReldoc() {
		return reldoc;
	}

	public void setReldoc(String reldoc) {
		this.reldoc = reldoc;
	}

	/**
	 * Prints only the shipper number, so the amounts, dates and lines never appear in toString
	 * output.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("rtvShipperNumber", getRtvShipperNumber())
			.toString();
	}

	/**
	 * Compares only shipper numbers: two shippers with the same number but different lines or
	 * amounts are equal, and null or non-RtvShipperVO arguments return false through instanceof.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof RtvShipperVO)) return false;
		RtvShipperVO castOther = (RtvShipperVO) other;
		return new EqualsBuilder()
			.append(this.getRtvShipperNumber(), castOther.getRtvShipperNumber())
			.isEquals();
	}

	/**
	 * Hashes the shipper number alone on the 17/37 seed; for example, number "A" (hash 65) gives
	 * 17*37+65 = 694, consistent with equals.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getRtvShipperNumber())
			.toHashCode();
	}
}
