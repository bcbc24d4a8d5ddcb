/*
 * Holds one accounts payable record: invoice and purchase order header data, receiving and
 * shipping details, a group of BigDecimal amounts, payment data, and links to an address record
 * and an employee record. It also holds the set of payable items. Only plain getters and setters
 * exist, so no amount is computed or cross-checked here: totals, open balance and discounts are
 * whatever callers store. Identity is apNumber alone. Strings default to "", amounts to
 * BigDecimal.ZERO, and dates and the two linked objects to null.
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
 * Persistent accounts payable, identified by apNumber; PVFactory copies it to and from
 * common.AccountsPayableVO by property name.
 */
public class AccountsPayable extends PO implements Serializable {

	/**
	 * apNumber is the sole key for equals and hashCode; it starts as "", so a fresh instance
	 * equals any other fresh instance.
	 */
	private String apNumber = "";
	private Date vendorInvoiceDate;
	private Date payDate;
	private String terms = "";
	private String currency = "";
	/**
	 * exchange starts at ZERO, not one, so any amount multiplied by it before a rate is set yields
	 * zero.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	/**
	 * due and the other BigDecimal amounts default to the shared immutable BigDecimal.ZERO, so
	 * arithmetic on a fresh instance works without null checks; a setter passed null removes that
	 * guarantee.
	 */
	private BigDecimal due = BigDecimal.ZERO;
	private String status = "";
	private BigDecimal apTotal = BigDecimal.ZERO;
	/**
	 * apNetSet and apTaxSet are strings, separate from the apNet and apTax amounts; the setters do
	 * not keep them in step.
	 */
	private String apNetSet = "";
	private String apTaxSet = "";
	private String poNumber = "";
	private String receiverNumber = "";
	private String vendorId = "";
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private Date adate;
	/**
	 * The ap amounts are stored independently: setting apSub to 100.00, for example, leaves
	 * apTotal and apOpen unchanged.
	 */
	private BigDecimal apSub = BigDecimal.ZERO;
	private BigDecimal apRecieved = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal apDiscount = BigDecimal.ZERO;
	private BigDecimal apNet = BigDecimal.ZERO;
	private BigDecimal apTax = BigDecimal.ZERO;
	private BigDecimal apFreight = BigDecimal.ZERO;
	private BigDecimal apPaidRcv = BigDecimal.ZERO;
	private BigDecimal apPaidGl = BigDecimal.ZERO;
	/**
	 * apGl1Recorded and apGl2Paid are separate amounts stored side by side; nothing here sums or
	 * compares them.
	 */
	private BigDecimal apGl1Recorded = BigDecimal.ZERO;
	private BigDecimal apGl2Paid = BigDecimal.ZERO;
	private String buyer = "";
	private String vendorInvoice = "";
	private String vendorPackage = "";
	/**
	 * vendorTotal is kept apart from apTotal; nothing here compares the two.
	 */
	private BigDecimal vendorTotal = BigDecimal.ZERO;
	private String receivedBy = "";
	private String deliveredTo = "";
	private Date dateReceived;
	private String shippedVia = "";
	private String carrier = "";
	private String carrierAccount = "";
	private String tracking = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String requestor = "";
	private String project = "";
	private String reldoc = "";
	private String debitAccount = "";
	private String companyUnitId = "";
	/**
	 * datePaid, checkNumber and paid describe a payment and are set independently of status and
	 * apOpen.
	 */
	private Date datePaid;
	private String checkNumber = "";
	/**
	 * paid is separate from apPaidRcv and apPaidGl; the three are not reconciled here.
	 */
	private BigDecimal paid = BigDecimal.ZERO;
	private Date apDate;
	/**
	 * Each instance starts with its own empty HashSet, created raw and assigned to the typed
	 * field. Membership and duplicate detection depend on AccountsPayableItem's equals and
	 * hashCode.
	 */
	private Set<AccountsPayableItem> accountsPayableItems = new HashSet();
	private String batch = "";
	private String changeOrder = "";
	/**
	 * customerAddressInfo and employee start as null, so callers must check before reading through
	 * them.
	 */
	private CustomerVendorAddressInfo customerAddressInfo;
	private String comments = "";
	private EmployeeCard employee;
	private String freightWho = "";
	private String bp = "";
	private String notes = "";
	private String coComments = "";
	/**
	 * poGrandTotal is stored on its own; setting it does not touch apTotal.
	 */
	private BigDecimal poGrandTotal = BigDecimal.ZERO;
	/**
	 * reCalcSubTotal and reCalcTax are plain flags that read false until set; this class
	 * recalculates nothing when they change.
	 */
	private boolean reCalcSubTotal;
	private boolean reCalcTax;
	/**
	 * termsDiscountPercent and termsDiscountDay are strings, while termsDiscount is a BigDecimal;
	 * nothing here parses the strings or derives the amount from them.
	 */
	private String termsDiscountPercent = "";
	private String termsDiscountDay = "";
	private BigDecimal termsDiscount = BigDecimal.ZERO;
	private String freightBill = "";

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public Date getVendorInvoiceDate() {
		return vendorInvoiceDate;
	}

	/**
	 * Dates are stored by reference, so mutating the Date passed in later changes this record's
	 * value too.
	 */
	public void setVendorInvoiceDate(Date vendorInvoiceDate) {
		this.vendorInvoiceDate = vendorInvoiceDate;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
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

	public BigDecimal getExchange() {
		return exchange;
	}

	/**
	 * Setters store the reference given, including null. A BigDecimal keeps its scale, so a stored
	 * 1.50 is not equal to 1.5 under equals, although compareTo treats them as equal.
	 */
	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public BigDecimal getDue() {
		return due;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * status is free text; no set of allowed values is checked here.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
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

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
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

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public BigDecimal getApSub() {
		return apSub;
	}

	public void setApSub(BigDecimal apSub) {
		this.apSub = apSub;
	}

	public BigDecimal getApRecieved() {
		return apRecieved;
	}

	public void setApRecieved(BigDecimal apRecieved) {
		this.apRecieved = apRecieved;
	}

	public BigDecimal getApOpen() {
		return apOpen;
	}

	public void setApOpen(BigDecimal apOpen) {
		this.apOpen = apOpen;
	}

	public BigDecimal getApDiscount() {
		return apDiscount;
	}

	public void setApDiscount(BigDecimal apDiscount) {
		this.apDiscount = apDiscount;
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

	public BigDecimal getApPaidRcv() {
		return apPaidRcv;
	}

	public void setApPaidRcv(BigDecimal apPaidRcv) {
		this.apPaidRcv = apPaidRcv;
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

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public String getVendorPackage() {
		return vendorPackage;
	}

	public void setVendorPackage(String vendorPackage) {
		this.vendorPackage = vendorPackage;
	}

	public BigDecimal getVendorTotal() {
		return vendorTotal;
	}

	public void setVendorTotal(BigDecimal vendorTotal) {
		this.vendorTotal = vendorTotal;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public String getDeliveredTo() {
		return deliveredTo;
	}

	public void setDeliveredTo(String deliveredTo) {
		this.deliveredTo = deliveredTo;
	}

	public Date getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
	}

	public String getShippedVia() {
		return shippedVia;
	}

	public void setShippedVia(String shippedVia) {
		this.shippedVia = shippedVia;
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

	public String getRequestor() {
		return requestor;
	}

	public void setRequestor(String requestor) {
		this.requestor = requestor;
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

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public Date getDatePaid() {
		return datePaid;
	}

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

	public Date getApDate() {
		return apDate;
	}

	public void setApDate(Date apDate) {
		this.apDate = apDate;
	}

	/**
	 * Returns the live set, not a copy, so adding or removing items through it changes this
	 * record.
	 */
	public Set<AccountsPayableItem> getAccountsPayableItems() {
		return accountsPayableItems;
	}

	/**
	 * Replaces the whole set reference, so the previous set is no longer held by this object;
	 * passing null leaves getAccountsPayableItems returning null.
	 */
	public void setAccountsPayableItems(Set<AccountsPayableItem> accountsPayableItems) {
		this.accountsPayableItems = accountsPayableItems;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public CustomerVendorAddressInfo getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	/**
	 * Stores the reference as given, so the linked address object is shared with the caller, not
	 * copied.
	 */
	public void setCustomerAddressInfo(CustomerVendorAddressInfo customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public EmployeeCard getEmployee() {
		return employee;
	}

	/**
	 * Uses the same sharing as the address link: the EmployeeCard passed in is the one later
	 * returned.
	 */
	public void setEmployee(EmployeeCard employee) {
		this.employee = employee;
	}

	public String getFreightWho() {
		return freightWho;
	}

	public void setFreightWho(String freightWho) {
		this.freightWho = freightWho;
	}

	public String getBp() {
		return bp;
	}

	public void setBp(String bp) {
		this.bp = bp;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getCoComments() {
		return coComments;
	}

	public void setCoComments(String coComments) {
		this.coComments = coComments;
	}

	public BigDecimal getPoGrandTotal() {
		return poGrandTotal;
	}

	public void setPoGrandTotal(BigDecimal poGrandTotal) {
		this.poGrandTotal = poGrandTotal;
	}

	public boolean isReCalcSubTotal() {
		return reCalcSubTotal;
	}

	public void setReCalcSubTotal(boolean reCalcSubTotal) {
		this.reCalcSubTotal = reCalcSubTotal;
	}

	public boolean isReCalcTax() {
		return reCalcTax;
	}

	public void setReCalcTax(boolean reCalcTax) {
		this.reCalcTax = reCalcTax;
	}

	public String getTermsDiscountPercent() {
		return termsDiscountPercent;
	}

	public void setTermsDiscountPercent(String termsDiscountPercent) {
		this.termsDiscountPercent = termsDiscountPercent;
	}

	public String getTermsDiscountDay() {
		return termsDiscountDay;
	}

	public void setTermsDiscountDay(String termsDiscountDay) {
		this.termsDiscountDay = termsDiscountDay;
	}

	public BigDecimal getTermsDiscount() {
		return termsDiscount;
	}

	public void setTermsDiscount(BigDecimal termsDiscount) {
		this.termsDiscount = termsDiscount;
	}

	public String getFreightBill() {
		return freightBill;
	}

	public void setFreightBill(String freightBill) {
		this.freightBill = freightBill;
	}

	/**
	 * Compares apNumber only with String.equals, so "AP100" and "ap100" are different records,
	 * while two instances with the same number are equal regardless of amounts or items.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountsPayable))
			return false;
		AccountsPayable castOther = (AccountsPayable) other;
		return new EqualsBuilder()
			.append(getApNumber(), castOther.getApNumber())
			.isEquals();
	}

	/**
	 * Matches equals by hashing apNumber only; with HashCodeBuilder's 17 and 37, an empty apNumber
	 * hashes to 629. Changing apNumber after adding the object to a HashSet strands it under the
	 * old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getApNumber())
			.toHashCode();
	}
}
