/*
 * Holds the header of one accounts payable document: vendor and purchase order references,
 * shipping details, dates, currency, running amounts and the set of its item lines. Text fields
 * start as empty strings, amounts as BigDecimal.ZERO, the two boolean flags as false, and every
 * Date plus the customerAddressInfo and employee references as null. Nothing here computes or
 * cross-checks values; each setter stores its argument and each getter returns the stored
 * reference. equals and hashCode read only apNumber, so the header's identity is unaffected by its
 * items or amounts.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of accounts payable; identity is apNumber alone.
 */
public class AccountsPayableVO extends VO implements Serializable {

	/**
	 * apNumber starts as an empty string rather than null, so two headers that have never been
	 * numbered compare equal and a HashSet of headers would keep only one of them.
	 */
	private String apNumber = "";
	private String status = "";
	private String bp = "";
	private String comments = "";
	private String notes = "";
	private String changeOrder = "";
	private String coComments = "";
	private String receiverNumber = "";
	/**
	 * Date fields have no default and stay null until set, so calling a method on one before its
	 * setter runs throws NullPointerException.
	 */
	private Date apDate;
	private String vendorInvoice = "";
	private Date vendorInvoiceDate;
	private BigDecimal vendorTotal = BigDecimal.ZERO;
	private String vendorPackage = "";
	private String batch = "";
	private String poNumber = "";
	private String vendorId = "";
	/**
	 * These two references start as null, unlike the String and BigDecimal fields, and are
	 * returned as stored, so any call through them needs a null check first.
	 */
	private CustomerVendorAddressInfoVO customerAddressInfo;
	private EmployeeCardVO employee;
	private String buyer = "";
	private String requestor = "";
	private String project = "";
	private String shippedVia = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String carrier = "";
	private String carrierAccount = "";
	private String tracking = "";
	private Date dateReceived;
	private String receivedBy = "";
	private BigDecimal due = BigDecimal.ZERO;
	private Date payDate;
	private Date datePaid;
	private String currency = "";
	/**
	 * exchange starts at BigDecimal.ZERO, so dividing by it before a setter runs throws
	 * ArithmeticException from BigDecimal.divide, and multiplying by it yields zero.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	private String companyUnitId = "";
	private String debitAccount = "";
	private String terms = "";
	/**
	 * apTotal, apNet, apTax and apFreight are independent fields; nothing here sums apNet, apTax
	 * and apFreight into apTotal, so each must be set explicitly.
	 */
	private BigDecimal apTotal = BigDecimal.ZERO;
	private BigDecimal apNet = BigDecimal.ZERO;
	private BigDecimal apTax = BigDecimal.ZERO;
	private BigDecimal apFreight = BigDecimal.ZERO;
	private BigDecimal poGrandTotal = BigDecimal.ZERO;
	private BigDecimal paid = BigDecimal.ZERO;
	/**
	 * Items live in a HashSet where AccountsPayableItemVO equality rests on its pk: adding two
	 * items with equal keys, or two with null keys, keeps only the first, and add returns false
	 * for the second.
	 */
	private Set<AccountsPayableItemVO> accountsPayableItems = new HashSet();
	private String apTaxSet = "";
	private String apNetSet = "";
	/**
	 * reCalcSubTotal and reCalcTax start false; nothing in this class reads them besides their
	 * getters.
	 */
	private boolean reCalcSubTotal;
	private boolean reCalcTax;
	private String reldoc = "";
	private BigDecimal apSub = BigDecimal.ZERO;
	/**
	 * apSub, apOpen, apDiscount and apRecieved follow the same pattern: zero until set and not
	 * derived from the item lines in this class.
	 */
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal apDiscount = BigDecimal.ZERO;
	private BigDecimal apRecieved = BigDecimal.ZERO;
	/**
	 * termsDiscountPercent and termsDiscountDay are text while termsDiscount is a BigDecimal, so
	 * arithmetic on the first two needs parsing, and their empty-string default makes new
	 * BigDecimal("") throw NumberFormatException.
	 */
	private String termsDiscountPercent = "";
	private String termsDiscountDay = "";
	private BigDecimal termsDiscount = BigDecimal.ZERO;
	private String lastChangeUser = "";
	/**
	 * No setter here touches lastChangeUser or lastChangeDate, so they change only when a caller
	 * sets them.
	 */
	private Date lastChangeDate;
	private Date adate;
	/**
	 * apPaidRcv, apPaidGl, apGl1Recorded and apGl2Paid start at zero and are stored independently
	 * of paid and due.
	 */
	private BigDecimal apPaidRcv = BigDecimal.ZERO;
	private BigDecimal apPaidGl = BigDecimal.ZERO;
	private BigDecimal apGl1Recorded = BigDecimal.ZERO;
	private BigDecimal apGl2Paid = BigDecimal.ZERO;
	private String deliveredTo = "";
	private String checkNumber = "";
	private String freightWho = "";
	private String freightBill = "";

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	/**
	 * Returns the stored Date itself; java.util.Date is mutable, so a caller that calls setTime on
	 * the result changes this header's apDate too.
	 */
	public Date getApDate() {
		return apDate;
	}

	/**
	 * Stores the caller's Date object, so later changes the caller makes to that object show
	 * through getApDate.
	 */
	public void setApDate(Date apDate) {
		this.apDate = apDate;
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

	public BigDecimal getVendorTotal() {
		return vendorTotal;
	}

	public void setVendorTotal(BigDecimal vendorTotal) {
		this.vendorTotal = vendorTotal;
	}

	public String getVendorPackage() {
		return vendorPackage;
	}

	public void setVendorPackage(String vendorPackage) {
		this.vendorPackage = vendorPackage;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public CustomerVendorAddressInfoVO getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	/**
	 * Stores the reference without copying, so the caller and this header then share one
	 * address-info object.
	 */
	public void setCustomerAddressInfo(CustomerVendorAddressInfoVO customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public EmployeeCardVO getEmployee() {
		return employee;
	}

	public void setEmployee(EmployeeCardVO employee) {
		this.employee = employee;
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

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getShippedVia() {
		return shippedVia;
	}

	public void setShippedVia(String shippedVia) {
		this.shippedVia = shippedVia;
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

	public BigDecimal getDue() {
		return due;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public Date getDatePaid() {
		return datePaid;
	}

	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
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

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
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

	public BigDecimal getPoGrandTotal() {
		return poGrandTotal;
	}

	public void setPoGrandTotal(BigDecimal poGrandTotal) {
		this.poGrandTotal = poGrandTotal;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	/**
	 * Returns the live set, so adding items through it updates this header directly; set each
	 * item's pk before adding it, since the set places items by their hashCode at insertion time.
	 */
	public Set<AccountsPayableItemVO> getAccountsPayableItems() {
		return accountsPayableItems;
	}

	/**
	 * Swaps in the caller's set by reference; passing null makes getAccountsPayableItems return
	 * null.
	 */
	public void setAccountsPayableItems(Set<AccountsPayableItemVO> accountsPayableItems) {
		this.accountsPayableItems = accountsPayableItems;
	}

	public String getApTaxSet() {
		return apTaxSet;
	}

	public void setApTaxSet(String apTaxSet) {
		this.apTaxSet = apTaxSet;
	}

	public String getApNetSet() {
		return apNetSet;
	}

	public void setApNetSet(String apNetSet) {
		this.apNetSet = apNetSet;
	}

	/**
	 * The is prefix follows the JavaBeans rule for boolean properties, so the property is read as
	 * reCalcSubTotal.
	 */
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

	public String getReldoc() {
		return reldoc;
	}

	public void setReldoc(String reldoc) {
		this.reldoc = reldoc;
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

	public BigDecimal getApDiscount() {
		return apDiscount;
	}

	public void setApDiscount(BigDecimal apDiscount) {
		this.apDiscount = apDiscount;
	}

	public BigDecimal getApRecieved() {
		return apRecieved;
	}

	public void setApRecieved(BigDecimal apRecieved) {
		this.apRecieved = apRecieved;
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

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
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

	public String getDeliveredTo() {
		return deliveredTo;
	}

	public void setDeliveredTo(String deliveredTo) {
		this.deliveredTo = deliveredTo;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getFreightWho() {
		return freightWho;
	}

	public void setFreightWho(String freightWho) {
		this.freightWho = freightWho;
	}

	public String getFreightBill() {
		return freightBill;
	}

	public void setFreightBill(String freightBill) {
		this.freightBill = freightBill;
	}

	/**
	 * instanceof lets a subclass instance equal a plain header with the same apNumber; every other
	 * field, items included, is ignored.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountsPayableVO))
			return false;
		AccountsPayableVO castOther = (AccountsPayableVO) other;
		return new EqualsBuilder()
			.append(getApNumber(), castOther.getApNumber())
			.isEquals();
	}

	/**
	 * Hashes apNumber alone to stay consistent with equals; changing apNumber while the header is
	 * in a HashSet or used as a map key leaves it in the wrong bucket.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getApNumber())
			.toHashCode();
	}
}
