/*
 * Holds one receiving record as a mutable bean: header fields, payment and accounts-payable
 * amounts, a set of ReceiverItem lines and a CustomerVendorAddressInfo. Each field is read and
 * written through a plain getter and setter, with no validation, conversion or derived value. No
 * method computes anything from another field, so totals, item lines and header agree only if
 * callers keep them so. String fields start as empty strings and BigDecimal fields as zero, while
 * the Date fields, the item set and the address info start null. Identity rests on receiverNumber
 * alone: equals, hashCode and toString read only that field.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Receiver extends PO implements Serializable {

	/**
	 * Every String field starts as an empty string, so a new instance reads non-null text. The
	 * setters store whatever they get, null included, so that holds only until a caller passes
	 * null.
	 */
	private String receiverNumber = "";
	private String purchaseOrderNumber = "";
	private String vendorId = "";
	private String accountPayableNumber = "";
	private String status = "";
	/**
	 * Unlike the String and BigDecimal fields, the Date fields have no initial value.
	 * dateReceived, vendorInvoiceDate, vendorShipDate, paydate, adate and lastChangeDate all read
	 * null until set, so readers must check for null.
	 */
	private Date dateReceived;
	private String receivedBy = "";
	private String buyer = "";
	private String requester = "";
	private String companyUnitId = "";
	private String currency = "";
	/**
	 * Starts at BigDecimal.ZERO like the other amounts, and the setter stores any value including
	 * null. An amount multiplied by it while unset comes out zero, e.g. 150.00 × 0 = 0.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	private String debitAccount = "";
	private String carrier = "";
	private String carrierAccount = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String shippedVia = "";
	private String terms = "";
	private String projectName = "";
	private String relatedDoc = "";
	private String vendorInvoice = "";
	private Date vendorInvoiceDate;
	private String vendorPackage = "";
	private Date vendorShipDate;
	private BigDecimal vendorTotal = BigDecimal.ZERO;
	private String deliveredTo = "";
	private String freightBill = "";
	private String tracking = "";
	private String checkNo = "";
	private Date paydate;
	/**
	 * paid and due are separate stored fields; no setter here changes one when the other changes.
	 */
	private BigDecimal paid = BigDecimal.ZERO;
	private BigDecimal due = BigDecimal.ZERO;
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal totalDiscount = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	private BigDecimal totalFreight = BigDecimal.ZERO;
	/**
	 * grantTotal is stored, not derived: setting subTotal, totalDiscount, totalTax or totalFreight
	 * leaves it unchanged. Code that changes a component and wants the total to match has to set
	 * it as well.
	 */
	private BigDecimal grantTotal = BigDecimal.ZERO;
	/**
	 * The ap amounts, like the totals above, are plain stored values with no relation enforced
	 * between them or to the item lines.
	 */
	private BigDecimal apSub = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal apReceived = BigDecimal.ZERO;
	/**
	 * apNetSet and apTaxSet are text, not amounts, though they sit among the ap amounts; both
	 * default to empty strings.
	 */
	private String apNetSet = "";
	private String apTaxSet = "";
	private BigDecimal apPaidReceived = BigDecimal.ZERO;
	private BigDecimal apPaidGl = BigDecimal.ZERO;
	private BigDecimal apGl1Recorded = BigDecimal.ZERO;
	private BigDecimal apGl2Paid = BigDecimal.ZERO;
	private Date adate;
	private String lastChangeUser = "";
	private Date lastChangeDate;
	/**
	 * A primitive int, so it reads 0 rather than null before any set; nothing in this class
	 * increments it when other fields change.
	 */
	private int lastChangeTimes;
	/**
	 * Starts null, unlike the HashSet fields in ReceiverItem and RequestForQuote, so
	 * getReceiverItem returns null until setReceiverItem runs. ReceiverItem equality rests on its
	 * pk, so by the Set contract this set never holds two items with equal pks.
	 */
	private Set<ReceiverItem> receiverItem;
	private String bp = "";
	private String comments = "";
	private String privateNotes = "";
	private String changeOrder = "";
	private String coComments = "";
	/**
	 * Null until set; nothing ties it to vendorId, so changing one leaves the other as it was.
	 */
	private CustomerVendorAddressInfo vendorAddressInfo;

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getAccountPayableNumber() {
		return accountPayableNumber;
	}

	public void setAccountPayableNumber(String accountPayableNumber) {
		this.accountPayableNumber = accountPayableNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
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

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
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

	public String getShippedVia() {
		return shippedVia;
	}

	public void setShippedVia(String shippedVia) {
		this.shippedVia = shippedVia;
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

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public Date getVendorInvoiceDate() {
		return vendorInvoiceDate;
	}

	public void setVendorInvoiceDate(Date vendorInvoiceDate) {
		this.vendorInvoiceDate = vendorInvoiceDate;
	}

	public String getVendorPackage() {
		return vendorPackage;
	}

	public void setVendorPackage(String vendorPackage) {
		this.vendorPackage = vendorPackage;
	}

	public Date getVendorShipDate() {
		return vendorShipDate;
	}

	public void setVendorShipDate(Date vendorShipDate) {
		this.vendorShipDate = vendorShipDate;
	}

	public BigDecimal getVendorTotal() {
		return vendorTotal;
	}

	public void setVendorTotal(BigDecimal vendorTotal) {
		this.vendorTotal = vendorTotal;
	}

	public String getDeliveredTo() {
		return deliveredTo;
	}

	public void setDeliveredTo(String deliveredTo) {
		this.deliveredTo = deliveredTo;
	}

	public String getFreightBill() {
		return freightBill;
	}

	public void setFreightBill(String freightBill) {
		this.freightBill = freightBill;
	}

	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking;
	}

	public String getCheckNo() {
		return checkNo;
	}

	public void setCheckNo(String checkNo) {
		this.checkNo = checkNo;
	}

	public Date getPaydate() {
		return paydate;
	}

	public void setPaydate(Date paydate) {
		this.paydate = paydate;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	public BigDecimal getDue() {
		return due;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getTotalDiscount() {
		return totalDiscount;
	}

	public void setTotalDiscount(BigDecimal totalDiscount) {
		this.totalDiscount = totalDiscount;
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

	public BigDecimal getApSub() {
		return apSub;
	}

	public void setApSub(BigDecimal apSub) {
		this.apSub = apSub;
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

	public String getApNetSet() {
		return apNetSet;
	}

	public void setApNetSet(String apNetSet) {
		this.apNetSet = apNetSet;
	}

	public String getApTaxSet() {
		return apTaxSet;
	}

	public void setApTaxSet(String apTaxSet) {
		this.apTaxSet = apTaxSet;
	}

	public BigDecimal getApPaidReceived() {
		return apPaidReceived;
	}

	public void setApPaidReceived(BigDecimal apPaidReceived) {
		this.apPaidReceived = apPaidReceived;
	}

	public BigDecimal getApPaidGl() {
		return apPaidGl;
	}

	public void setApPaidGl(BigDecimal apPaidGl) {
		this.apPaidGl = apPaidGl;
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

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public int getLastChangeTimes() {
		return lastChangeTimes;
	}

	public void setLastChangeTimes(int lastChangeTimes) {
		this.lastChangeTimes = lastChangeTimes;
	}

	/**
	 * Returns the stored set itself, not a copy, so adding or removing through the result changes
	 * this receiver's lines.
	 */
	public Set<ReceiverItem> getReceiverItem() {
		return receiverItem;
	}

	/**
	 * Keeps the caller's set by reference, so later changes the caller makes to that set show up
	 * here; passing null makes the getter return null.
	 */
	public void setReceiverItem(Set<ReceiverItem> receiverItem) {
		this.receiverItem = receiverItem;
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

	public String getPrivateNotes() {
		return privateNotes;
	}

	public void setPrivateNotes(String privateNotes) {
		this.privateNotes = privateNotes;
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

	public CustomerVendorAddressInfo getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfo vendorAddressInfo) {
		this.vendorAddressInfo = vendorAddressInfo;
	}

	/**
	 * Prints only receiverNumber in ToStringBuilder's default style, e.g.
	 * Receiver@1b6d3586[receiverNumber=R100], so logged receivers show neither status nor amounts.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("receiverNumber", getReceiverNumber())
			.toString();
	}

	/**
	 * instanceof rejects null and other types but lets subclasses through. EqualsBuilder then
	 * compares only the receiver numbers, null-safe on both sides. Receivers numbered R100 with
	 * status OPEN and R100 with status CLOSED are equal, and two instances whose number was never
	 * set share the same default and compare equal too.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof Receiver)) return false;
		Receiver castOther = (Receiver) other;
		return new EqualsBuilder()
			.append(this.getReceiverNumber(), castOther.getReceiverNumber())
			.isEquals();
	}

	/**
	 * Hashes the same single field that equals compares, so equal receivers hash alike. Changing
	 * receiverNumber while the instance sits in a HashSet or is a HashMap key leaves it filed
	 * under the old hash, where lookups no longer find it.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getReceiverNumber())
			.toHashCode();
	}
}
