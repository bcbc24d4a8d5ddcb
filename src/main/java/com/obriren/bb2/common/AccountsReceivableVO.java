/*
 * Holds one invoice header for receivables: the invoice number that identifies it, three address
 * records, its item set, money totals, margins, dates, shipping and payment details, and a
 * boilerplate set. Each accessor reads or writes one field with no validation and no derived
 * values, so totals such as grandTotal or amountDue stay as the caller set them even when items
 * change. Equality and hashing use invoiceNumber alone, so two headers with the same number match
 * whatever else differs.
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
 * Value object of accounts receivable; identity is invoiceNumber alone.
 */
public class AccountsReceivableVO extends VO implements Serializable {

	/**
	 * Sole identity field; it starts empty, so two headers never given a number compare equal and
	 * hash alike.
	 */
	private String invoiceNumber = "";
	/**
	 * The three address records have no default, so their getters return null until set.
	 */
	private CustomerVendorAddressInfoVO customerAddressInfo;
	private CustomerVendorAddressInfoVO billToAddressInfo;
	private CustomerVendorAddressInfoVO shipToAddressInfo;
	/**
	 * Raw HashSet started empty; getAccountsReceivableItems hands out this same set, so adding
	 * through the returned set changes this header.
	 */
	private Set accountsReceivableItems = new HashSet();
	/**
	 * Totals start at BigDecimal.ZERO; none is summed from accountsReceivableItems here, so they
	 * stay as set when the items change.
	 */
	private BigDecimal subNetTotal = BigDecimal.ZERO;
	private BigDecimal margin = BigDecimal.ZERO;
	private BigDecimal marginPercent = BigDecimal.ZERO;
	private BigDecimal taxTotal = BigDecimal.ZERO;
	private BigDecimal freightTotal = BigDecimal.ZERO;
	/**
	 * currency is a free string; the amounts are not converted or checked when it changes.
	 */
	private String currency = "";
	private BigDecimal grandTotal = BigDecimal.ZERO;
	private BigDecimal amountDue = BigDecimal.ZERO;
	private String changeOrder = "";
	/**
	 * This class holds eight Date fields (dateInvoiced, paydate, invoicedDate, lastChangeDate,
	 * datePaid, adate, shipped, dateShipped), each null until set and each kept by reference.
	 */
	private Date dateInvoiced;
	private String shipperNumber = "";
	private String customerPoNumber = "";
	private String reldoc = "";
	private String salesman = "";
	private String terms = "";
	private String salesOrderNumber = "";
	/**
	 * billTo and shipTo are plain strings kept apart from billToAddressInfo and shipToAddressInfo;
	 * setting one does not update the other.
	 */
	private String billTo = "";
	private String shipTo = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String shipVia = "";
	private String carrier = "";
	private String tracking = "";
	private String invoiceComments = "";
	private String invoiceNotes = "";
	private String bp = "";
	private BigDecimal subDiscountTotal = BigDecimal.ZERO;
	private BigDecimal subUnitTotal = BigDecimal.ZERO;
	private String requestor = "";
	private String coComments = "";
	private String contact = "";
	private String companyUnitId = "";
	private String creditAccount = "";
	/**
	 * Defaults to ZERO like the other amounts; no conversion using it happens in this class.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	private Date paydate;
	private Date invoicedDate;
	private String invoicedBy = "";
	private String language = "";
	private String salesCodeId = "";
	private String shippedBy = "";
	private String status = "";
	private String customerId = "";
	private String carrierAcct = "";
	private BigDecimal paid = BigDecimal.ZERO;
	private String bb2FeedBackNumber = "";
	private Set boilerplates = new HashSet();
	/**
	 * Stored as a String, not a boolean; this class gives no meaning to its values.
	 */
	private String billAndHold = "";
	private BigDecimal arOpen = BigDecimal.ZERO;
	private String lastChangeUser = "";
	private Date lastChangeDate;
	/**
	 * arTaxSet and arNetSet are strings, not amounts; they sit beside arShip and the other
	 * BigDecimal ar fields but are not tied to them here.
	 */
	private String arTaxSet = "";
	private String arNetSet = "";
	private BigDecimal arShip = BigDecimal.ZERO;
	private BigDecimal totalCost = BigDecimal.ZERO;
	private BigDecimal marginByStdCost = BigDecimal.ZERO;
	private BigDecimal marginPercentByStdCost = BigDecimal.ZERO;
	private BigDecimal totalStdCost = BigDecimal.ZERO;
	private Date datePaid;
	private String checkNo = "";
	/**
	 * arPaidInvoice, arPaidGl, arGl1Recorded and arGl2Paid are separate stored amounts with no
	 * link to paid or to one another in this class.
	 */
	private BigDecimal arPaidInvoice = BigDecimal.ZERO;
	private Date adate;
	private String origin = "";
	private BigDecimal arPaidGl = BigDecimal.ZERO;
	private BigDecimal arGl1Recorded = BigDecimal.ZERO;
	private BigDecimal arGl2Paid = BigDecimal.ZERO;
	private Date shipped;
	private String batchNumber = "";
	private String remitId = "";
	private Date dateShipped;
	private String freightBill = "";
	private String pfInvoiceNumber = "";
	private String freightWho = "";

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	/**
	 * Changing invoiceNumber changes equals and hashCode; a header already in a HashSet or used as
	 * a map key is then lost to contains and remove.
	 */
	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public CustomerVendorAddressInfoVO getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	/**
	 * Setters store the reference given, null included; nothing copies or checks the address.
	 */
	public void setCustomerAddressInfo(CustomerVendorAddressInfoVO customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public CustomerVendorAddressInfoVO getBillToAddressInfo() {
		return billToAddressInfo;
	}

	public void setBillToAddressInfo(CustomerVendorAddressInfoVO billToAddressInfo) {
		this.billToAddressInfo = billToAddressInfo;
	}

	public CustomerVendorAddressInfoVO getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfoVO shipToAddressInfo) {
		this.shipToAddressInfo = shipToAddressInfo;
	}

	public Set getAccountsReceivableItems() {
		return accountsReceivableItems;
	}

	/**
	 * Passing null makes getAccountsReceivableItems return null afterward, unlike the empty
	 * default.
	 */
	public void setAccountsReceivableItems(Set accountsReceivableItems) {
		this.accountsReceivableItems = accountsReceivableItems;
	}

	public BigDecimal getSubNetTotal() {
		return subNetTotal;
	}

	public void setSubNetTotal(BigDecimal subNetTotal) {
		this.subNetTotal = subNetTotal;
	}

	public BigDecimal getMargin() {
		return margin;
	}

	public void setMargin(BigDecimal margin) {
		this.margin = margin;
	}

	public BigDecimal getMarginPercent() {
		return marginPercent;
	}

	public void setMarginPercent(BigDecimal marginPercent) {
		this.marginPercent = marginPercent;
	}

	public BigDecimal getTaxTotal() {
		return taxTotal;
	}

	public void setTaxTotal(BigDecimal taxTotal) {
		this.taxTotal = taxTotal;
	}

	public BigDecimal getFreightTotal() {
		return freightTotal;
	}

	public void setFreightTotal(BigDecimal freightTotal) {
		this.freightTotal = freightTotal;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getGrandTotal() {
		return grandTotal;
	}

	/**
	 * grandTotal is not checked against subNetTotal, taxTotal or freightTotal; any value, negative
	 * included, is kept.
	 */
	public void setGrandTotal(BigDecimal grandTotal) {
		this.grandTotal = grandTotal;
	}

	public BigDecimal getAmountDue() {
		return amountDue;
	}

	/**
	 * amountDue is stored as given; it is not worked out from grandTotal and paid here.
	 */
	public void setAmountDue(BigDecimal amountDue) {
		this.amountDue = amountDue;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	/**
	 * Returns the Date field itself; mutating it with setTime changes the header's dateInvoiced.
	 */
	public Date getDateInvoiced() {
		return dateInvoiced;
	}

	public void setDateInvoiced(Date dateInvoiced) {
		this.dateInvoiced = dateInvoiced;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getCustomerPoNumber() {
		return customerPoNumber;
	}

	public void setCustomerPoNumber(String customerPoNumber) {
		this.customerPoNumber = customerPoNumber;
	}

	public String getReldoc() {
		return reldoc;
	}

	public void setReldoc(String reldoc) {
		this.reldoc = reldoc;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	/**
	 * The header's salesOrderNumber is not copied to the salesOrderNumber fields of the items in
	 * accountsReceivableItems.
	 */
	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getBillTo() {
		return billTo;
	}

	public void setBillTo(String billTo) {
		this.billTo = billTo;
	}

	public String getShipTo() {
		return shipTo;
	}

	public void setShipTo(String shipTo) {
		this.shipTo = shipTo;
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

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking;
	}

	public String getInvoiceComments() {
		return invoiceComments;
	}

	public void setInvoiceComments(String invoiceComments) {
		this.invoiceComments = invoiceComments;
	}

	public String getInvoiceNotes() {
		return invoiceNotes;
	}

	public void setInvoiceNotes(String invoiceNotes) {
		this.invoiceNotes = invoiceNotes;
	}

	public String getBp() {
		return bp;
	}

	public void setBp(String bp) {
		this.bp = bp;
	}

	public BigDecimal getSubDiscountTotal() {
		return subDiscountTotal;
	}

	/**
	 * subUnitTotal, subDiscountTotal and subNetTotal are independent; subNetTotal is not derived
	 * from the other two here.
	 */
	public void setSubDiscountTotal(BigDecimal subDiscountTotal) {
		this.subDiscountTotal = subDiscountTotal;
	}

	public BigDecimal getSubUnitTotal() {
		return subUnitTotal;
	}

	public void setSubUnitTotal(BigDecimal subUnitTotal) {
		this.subUnitTotal = subUnitTotal;
	}

	public String getRequestor() {
		return requestor;
	}

	public void setRequestor(String requestor) {
		this.requestor = requestor;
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

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getCreditAccount() {
		return creditAccount;
	}

	public void setCreditAccount(String creditAccount) {
		this.creditAccount = creditAccount;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public Date getPaydate() {
		return paydate;
	}

	public void setPaydate(Date paydate) {
		this.paydate = paydate;
	}

	/**
	 * Separate from dateInvoiced; the two fields are not kept in step, so they can differ.
	 */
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

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getSalesCodeId() {
		return salesCodeId;
	}

	public void setSalesCodeId(String salesCodeId) {
		this.salesCodeId = salesCodeId;
	}

	public String getShippedBy() {
		return shippedBy;
	}

	public void setShippedBy(String shippedBy) {
		this.shippedBy = shippedBy;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Any string is accepted; there is no list of allowed status values here.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * customerId is a plain string and is not compared with customerAddressInfo; the two can
	 * disagree.
	 */
	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCarrierAcct() {
		return carrierAcct;
	}

	public void setCarrierAcct(String carrierAcct) {
		this.carrierAcct = carrierAcct;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	/**
	 * Setting paid leaves amountDue and arOpen untouched; each balance is set on its own.
	 */
	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	public String getBb2FeedBackNumber() {
		return bb2FeedBackNumber;
	}

	public void setBb2FeedBackNumber(String bb2FeedBackNumber) {
		this.bb2FeedBackNumber = bb2FeedBackNumber;
	}

	/**
	 * Returns the live set; the raw Set fixes no element type.
	 */
	public Set getBoilerplates() {
		return boilerplates;
	}

	public void setBoilerplates(Set boilerplates) {
		this.boilerplates = boilerplates;
	}

	public String getBillAndHold() {
		return billAndHold;
	}

	public void setBillAndHold(String billAndHold) {
		this.billAndHold = billAndHold;
	}

	public BigDecimal getArOpen() {
		return arOpen;
	}

	public void setArOpen(BigDecimal arOpen) {
		this.arOpen = arOpen;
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

	/**
	 * Nothing here stamps lastChangeUser or lastChangeDate when other setters run; they change
	 * only when set directly.
	 */
	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getArTaxSet() {
		return arTaxSet;
	}

	public void setArTaxSet(String arTaxSet) {
		this.arTaxSet = arTaxSet;
	}

	public String getArNetSet() {
		return arNetSet;
	}

	public void setArNetSet(String arNetSet) {
		this.arNetSet = arNetSet;
	}

	public BigDecimal getArShip() {
		return arShip;
	}

	public void setArShip(BigDecimal arShip) {
		this.arShip = arShip;
	}

	public BigDecimal getTotalCost() {
		return totalCost;
	}

	/**
	 * totalCost and totalStdCost feed nothing in this class; margin, marginByStdCost and their
	 * percents are stored separately and are not recomputed when these change.
	 */
	public void setTotalCost(BigDecimal totalCost) {
		this.totalCost = totalCost;
	}

	public BigDecimal getMarginByStdCost() {
		return marginByStdCost;
	}

	public void setMarginByStdCost(BigDecimal marginByStdCost) {
		this.marginByStdCost = marginByStdCost;
	}

	public BigDecimal getMarginPercentByStdCost() {
		return marginPercentByStdCost;
	}

	public void setMarginPercentByStdCost(BigDecimal marginPercentByStdCost) {
		this.marginPercentByStdCost = marginPercentByStdCost;
	}

	public BigDecimal getTotalStdCost() {
		return totalStdCost;
	}

	public void setTotalStdCost(BigDecimal totalStdCost) {
		this.totalStdCost = totalStdCost;
	}

	public Date getDatePaid() {
		return datePaid;
	}

	/**
	 * paydate and datePaid are distinct fields; this class does not relate them.
	 */
	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
	}

	public String getCheckNo() {
		return checkNo;
	}

	public void setCheckNo(String checkNo) {
		this.checkNo = checkNo;
	}

	public BigDecimal getArPaidInvoice() {
		return arPaidInvoice;
	}

	public void setArPaidInvoice(BigDecimal arPaidInvoice) {
		this.arPaidInvoice = arPaidInvoice;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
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

	/**
	 * shipped and dateShipped are two independent Date fields; setting one leaves the other as it
	 * was.
	 */
	public Date getShipped() {
		return shipped;
	}

	public void setShipped(Date shipped) {
		this.shipped = shipped;
	}

	public String getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}

	public String getRemitId() {
		return remitId;
	}

	public void setRemitId(String remitId) {
		this.remitId = remitId;
	}

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	public String getFreightBill() {
		return freightBill;
	}

	public void setFreightBill(String freightBill) {
		this.freightBill = freightBill;
	}

	public String getPfInvoiceNumber() {
		return pfInvoiceNumber;
	}

	/**
	 * Independent of invoiceNumber: it takes no part in equals or hashCode.
	 */
	public void setPfInvoiceNumber(String pfInvoiceNumber) {
		this.pfInvoiceNumber = pfInvoiceNumber;
	}

	public String getFreightWho() {
		return freightWho;
	}

	public void setFreightWho(String freightWho) {
		this.freightWho = freightWho;
	}

	/**
	 * Equal when the invoiceNumber strings are equal, case-sensitive; amounts, items and addresses
	 * are not compared, and null or other types give false.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountsReceivableVO))
			return false;
		AccountsReceivableVO castOther = (AccountsReceivableVO) other;
		return new EqualsBuilder()
			.append(getInvoiceNumber(), castOther.getInvoiceNumber())
			.isEquals();
	}

	/**
	 * Hashes invoiceNumber alone to match equals; invoiceNumber "100" gives 17*37 +
	 * "100".hashCode() = 629 + 48625 = 49254.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getInvoiceNumber())
			.toHashCode();
	}
}
