/*
 * Holds one general ledger transaction as a mutable bean with many string references, BigDecimal
 * amounts, dates, flags and two raw sets of related account entries. Equality and hash read only
 * transactionNumber, so two instances with the same number collapse into one set element even when
 * every other field differs. Strings start empty, BigDecimals at zero and Integer counters at 0.
 * The Date fields and transactionTypeDescription start null, so callers must check those before
 * use.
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
 * Persistent general ledger, identified by transactionNumber; PVFactory copies it to and from
 * common.GeneralLedgerVO by property name.
 */
public class GeneralLedger extends PO implements Serializable {

	/**
	 * The only field read by equals and hashCode. Changing it while the instance sits in a
	 * HashSet, or serves as a HashMap key, leaves the entry filed under its old hash.
	 */
	private String transactionNumber = "";
	/**
	 * A raw Set with no element type, so the compiler checks nothing that is put into it. It
	 * starts as an empty HashSet, so reads see null only if a setter is given null.
	 */
	private Set accountCredit = new HashSet();
	/**
	 * Like accountCredit, this starts empty. setAccountDebit stores the caller's set reference
	 * itself, so later changes made through either reference show in both.
	 */
	private Set accountDebit = new HashSet();
	private String bankReconsiled = "";
	private String batch = "";
	private String checkNumber = "";
	private String checkPrinted = "";
	/**
	 * Amounts start at BigDecimal.ZERO with scale 0. BigDecimal.equals treats 0 and 0.00 as
	 * different, so amounts should be compared with compareTo.
	 */
	private BigDecimal commission = BigDecimal.ZERO;
	private String customerPo = "";
	private BigDecimal discount = BigDecimal.ZERO;
	private String customerId = "";
	private String invoiceNumber = "";
	private String purchaseOrderNumber = "";
	private String receiverNumber = "";
	private String salesOrderNumber = "";
	private BigDecimal salesTax = BigDecimal.ZERO;
	private String shipperNumber = "";
	/**
	 * Unlike the String fields, this Date has no default and stays null until setTransactionDate
	 * is called.
	 */
	private Date transactionDate;
	private String transactionType = "";
	private String vendorInvoice = "";
	private String lastChangeUser = "";
	private String description = "";
	private String currency = "";
	private BigDecimal exchange = BigDecimal.ZERO;
	private String glCategory = "";
	/**
	 * new Integer(0) makes a distinct boxed object, so comparing it with == against another
	 * Integer 0 can be false; use equals or intValue.
	 */
	private Integer categorySequence = new Integer(0);
	private String origin = "";
	private String approvedBy = "";
	private Date approvedDate;
	private String approvalStatus = "";
	private String accountsPayableNumber = "";
	private String arpNumber = "";
	private String appNumber = "";
	private Date lastChangeDate;
	private BigDecimal paid = BigDecimal.ZERO;
	private BigDecimal received = BigDecimal.ZERO;
	private String name = "";
	/**
	 * This primitive, like posted, defaults to false, so an instance on which neither was ever set
	 * reads as false for both.
	 */
	private boolean overCarryPL;
	private String appItemNumber = "";
	private String arpItemNumber = "";
	private String comments = "";
	/**
	 * Starts at 0, and nothing in this class increments it. Any change count is kept only by
	 * callers through setLastChangeTimes.
	 */
	private Integer lastChangeTimes = new Integer(0);
	private boolean posted;
	private String postedBy = "";
	private Integer attachmentNum = new Integer(0);
	private String checkRunNumber = "";
	/**
	 * A reference to another PO type that is null until set. It is separate from the string
	 * transactionType, and equals does not read it.
	 */
	private AccountingTransactionType transactionTypeDescription;
	/**
	 * Another Date with no default, kept apart from transactionDate, approvedDate and
	 * lastChangeDate.
	 */
	private Date adate;
	private String salesman = "";
	private String reldoc = "";
	private String notes = "";
	private String memo = "";
	private BigDecimal freight = BigDecimal.ZERO;

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	public Set getAccountCredit() {
		return accountCredit;
	}

	/**
	 * Assigns the given set directly without copying, so passing null makes getAccountCredit
	 * return null.
	 */
	public void setAccountCredit(Set accountCredit) {
		this.accountCredit = accountCredit;
	}

	public Set getAccountDebit() {
		return accountDebit;
	}

	public void setAccountDebit(Set accountDebit) {
		this.accountDebit = accountDebit;
	}

	public String getBankReconsiled() {
		return bankReconsiled;
	}

	public void setBankReconsiled(String bankReconsiled) {
		this.bankReconsiled = bankReconsiled;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getCheckPrinted() {
		return checkPrinted;
	}

	public void setCheckPrinted(String checkPrinted) {
		this.checkPrinted = checkPrinted;
	}

	public BigDecimal getCommission() {
		return commission;
	}

	public void setCommission(BigDecimal commission) {
		this.commission = commission;
	}

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public BigDecimal getSalesTax() {
		return salesTax;
	}

	public void setSalesTax(BigDecimal salesTax) {
		this.salesTax = salesTax;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getGlCategory() {
		return glCategory;
	}

	public void setGlCategory(String glCategory) {
		this.glCategory = glCategory;
	}

	public Integer getCategorySequence() {
		return categorySequence;
	}

	public void setCategorySequence(Integer categorySequence) {
		this.categorySequence = categorySequence;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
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

	public String getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(String approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public String getAccountsPayableNumber() {
		return accountsPayableNumber;
	}

	public void setAccountsPayableNumber(String accountsPayableNumber) {
		this.accountsPayableNumber = accountsPayableNumber;
	}

	public String getArpNumber() {
		return arpNumber;
	}

	public void setArpNumber(String arpNumber) {
		this.arpNumber = arpNumber;
	}

	public String getAppNumber() {
		return appNumber;
	}

	public void setAppNumber(String appNumber) {
		this.appNumber = appNumber;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public BigDecimal getPaid() {
		return paid;
	}

	public void setPaid(BigDecimal paid) {
		this.paid = paid;
	}

	public BigDecimal getReceived() {
		return received;
	}

	public void setReceived(BigDecimal received) {
		this.received = received;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isOverCarryPL() {
		return overCarryPL;
	}

	public void setOverCarryPL(boolean overCarryPL) {
		this.overCarryPL = overCarryPL;
	}

	public String getAppItemNumber() {
		return appItemNumber;
	}

	public void setAppItemNumber(String appItemNumber) {
		this.appItemNumber = appItemNumber;
	}

	public String getArpItemNumber() {
		return arpItemNumber;
	}

	public void setArpItemNumber(String arpItemNumber) {
		this.arpItemNumber = arpItemNumber;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Integer getLastChangeTimes() {
		return lastChangeTimes;
	}

	public void setLastChangeTimes(Integer lastChangeTimes) {
		this.lastChangeTimes = lastChangeTimes;
	}

	public boolean isPosted() {
		return posted;
	}

	public void setPosted(boolean posted) {
		this.posted = posted;
	}

	public String getPostedBy() {
		return postedBy;
	}

	public void setPostedBy(String postedBy) {
		this.postedBy = postedBy;
	}

	public Integer getAttachmentNum() {
		return attachmentNum;
	}

	public void setAttachmentNum(Integer attachmentNum) {
		this.attachmentNum = attachmentNum;
	}

	public String getCheckRunNumber() {
		return checkRunNumber;
	}

	public void setCheckRunNumber(String checkRunNumber) {
		this.checkRunNumber = checkRunNumber;
	}

	public AccountingTransactionType getTransactionTypeDescription() {
		return transactionTypeDescription;
	}

	public void setTransactionTypeDescription(AccountingTransactionType transactionTypeDescription) {
		this.transactionTypeDescription = transactionTypeDescription;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getReldoc() {
		return reldoc;
	}

	public void setReldoc(String reldoc) {
		this.reldoc = reldoc;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public BigDecimal getFreight() {
		return freight;
	}

	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}

	/**
	 * The identity check is only a shortcut. instanceof rejects null and unrelated types but
	 * accepts subclasses. EqualsBuilder treats two null numbers as equal, and two new instances
	 * both keep the default "" number, so they compare equal and a HashSet keeps only one of them.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof GeneralLedger))
			return false;
		GeneralLedger castOther = (GeneralLedger) other;
		return new EqualsBuilder()
			.append(getTransactionNumber(), castOther.getTransactionNumber())
			.isEquals();
	}

	/**
	 * Uses HashCodeBuilder's default seed 17 and multiplier 37 over transactionNumber, which keeps
	 * it consistent with equals. For example, the default "" has String hash 0, so the result is
	 * 17*37+0 = 629, and a null number also gives 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getTransactionNumber())
			.toHashCode();
	}
}
